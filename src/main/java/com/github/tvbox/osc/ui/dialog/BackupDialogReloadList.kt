package com.github.tvbox.osc.ui.dialog

import android.os.Environment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal const val BACKUP_DB = "app.db"
internal const val BACKUP_PREFS = "settings.dat"

/** Backups live in dated folders here, each holding the database and the settings. */
internal fun backupRoot(): File = File(Environment.getExternalStorageDirectory(), "backup")

/** Lists the backups, newest first. */
internal suspend fun reloadListTask(dialog: BackupDialog) {
    val names = withContext(Dispatchers.IO) {
        backupRoot().listFiles()?.filter { it.isDirectory }?.map { it.name }?.sortedDescending().orEmpty()
    }
    dialog.adapter.setNewData(names.toMutableList())
}
