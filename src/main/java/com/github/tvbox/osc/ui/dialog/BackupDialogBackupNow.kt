package com.github.tvbox.osc.ui.dialog

import android.widget.Toast
import androidx.base.AppDatabaseHolder
import androidx.base.Prefs
import com.github.tvbox.osc.R
import java.io.File
import java.io.ObjectOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the database and every setting under a new dated name, then lists the backups again. */
internal suspend fun backupNowTask(dialog: BackupDialog) {
    val ok = withContext(Dispatchers.IO) {
        runCatching {
            val dir = File(backupRoot(), SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date()))
            dir.mkdirs()
            val db = AppDatabaseHolder.get().openHelper.writableDatabase
            // Moves the write-ahead log into the database file so the copy holds every row.
            db.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
            File(db.path!!).copyTo(File(dir, BACKUP_DB), true)
            ObjectOutputStream(File(dir, BACKUP_PREFS).outputStream()).use { out ->
                out.writeObject(HashMap(Prefs.getAllKeys().associateWith { Prefs.get<Any?>(it, null) }))
            }
        }.isSuccess
    }
    Toast.makeText(dialog.context, if (ok) R.string.set_bkup_ok else R.string.set_bkup_fail, Toast.LENGTH_SHORT).show()
    reloadListTask(dialog)
}
