/*
 * Adds a suspend extension on AlistDriveDialog that passes a DriveData unchanged to
 * DatabaseRepository.updateDriveRecord.
 */
package com.github.tvbox.osc.ui.dialog

import androidx.base.DriveData
import androidx.base.AlistDriveDialog
import com.github.tvbox.osc.data.DatabaseRepository

suspend fun AlistDriveDialog.updateRecord(drive: DriveData) {
    DatabaseRepository.updateDriveRecord(drive)
}
