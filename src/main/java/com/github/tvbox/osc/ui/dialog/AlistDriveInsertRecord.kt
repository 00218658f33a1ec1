package com.github.tvbox.osc.ui.dialog

import androidx.base.DriveType as m62
import androidx.base.AlistDriveDialog
import com.github.tvbox.osc.data.DatabaseRepository as DataRepository
import com.google.gson.JsonObject

suspend fun AlistDriveDialog.insertRecord(name: String, config: JsonObject) {
    // Always stores the drive type m62.ALISTWEB, whatever the config holds.
    DataRepository.insertDriveRecord(name, m62.ALISTWEB, config)
}
