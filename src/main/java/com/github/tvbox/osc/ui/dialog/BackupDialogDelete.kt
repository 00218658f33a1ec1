/*
 * Deletes a backup folder and everything in it on the IO dispatcher, then shows a toast and
 * reloads the list whether or not the deletion succeeded.
 */
package com.github.tvbox.osc.ui.dialog

import android.widget.Toast
import com.github.tvbox.osc.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Removes the named backup, then lists the backups again. */
internal suspend fun deleteTask(dialog: BackupDialog, name: String) {
    withContext(Dispatchers.IO) { File(backupRoot(), name).deleteRecursively() }
    Toast.makeText(dialog.context, R.string.set_bkup_del, Toast.LENGTH_SHORT).show()
    reloadListTask(dialog)
}
