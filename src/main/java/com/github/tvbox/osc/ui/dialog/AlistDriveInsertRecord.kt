package com.github.tvbox.osc.ui.dialog

import androidx.base.DriveType
import androidx.base.AlistDriveDialog
import com.github.tvbox.osc.data.DatabaseRepository
import com.google.gson.JsonObject

suspend fun AlistDriveDialog.insertRecord(name: String, config: JsonObject) {
    // Always stores the drive type DriveType.ALISTWEB, whatever the config holds.
    DatabaseRepository.insertDriveRecord(name, DriveType.ALISTWEB, config)
}
