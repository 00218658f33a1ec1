package com.github.tvbox.osc.ui.dialog

import androidx.base.DriveData as j62
import androidx.base.AlistDriveDialog
import com.github.tvbox.osc.data.DatabaseRepository as DataRepository

/**
 * Suspends until the repository update returns; the receiver itself is never used.
 */
suspend fun AlistDriveDialog.updateRecord(drive: j62) {
    DataRepository.updateDriveRecord(drive)
}
