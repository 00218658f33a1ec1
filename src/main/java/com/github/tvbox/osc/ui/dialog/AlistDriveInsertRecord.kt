package com.github.tvbox.osc.ui.dialog

import androidx.base.m62
import androidx.base.pu
import com.github.tvbox.osc.data.DataRepository
import com.google.gson.JsonObject

suspend fun pu.insertRecord(name: String, config: JsonObject) {
    // Always stores the drive type m62.ALISTWEB, whatever the config holds.
    DataRepository.insertDriveRecord(name, m62.ALISTWEB, config)
}
