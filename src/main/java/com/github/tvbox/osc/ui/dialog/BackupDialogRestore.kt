/*
 * Restores a backup folder into the live database and settings, off the main thread. The backup
 * database is opened next to the app's database, and in one transaction every user table of the
 * app is emptied and refilled with the rows of the same-named backup table, with rowValues
 * converting each row by column type. The serialized settings map is then read back into Prefs
 * entry by entry. Any exception along the way makes ok false and shows the failure toast; the
 * button is re-enabled either way.
 */
package com.github.tvbox.osc.ui.dialog

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.widget.Toast
import androidx.base.AppDatabaseHolder
import androidx.base.Prefs
import com.github.tvbox.osc.R
import java.io.File
import java.io.ObjectInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Brings back the rows of every table and the settings of the named backup, then enables "backup now" again. */
internal suspend fun restoreTask(dialog: BackupDialog, name: String) {
    val ok = withContext(Dispatchers.IO) {
        runCatching {
            val dir = File(backupRoot(), name)
            val db = AppDatabaseHolder.get().openHelper.writableDatabase
            SQLiteDatabase.openDatabase(File(dir, BACKUP_DB).path, null, SQLiteDatabase.OPEN_READWRITE).use { bk ->
                // The app's own tables (not names read from the backup file) are the ones copied back.
                val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%'" +
                    " AND name NOT IN ('android_metadata', 'room_master_table')")
                    .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
                // A single transaction means the tables are replaced together or, if anything
                // throws, not at all.
                db.beginTransaction()
                try {
                    for (table in tables) {
                        // Rows are deleted first, so the restore replaces the table's contents
                        // rather than merging with them.
                        db.delete(table, null, null)
                        // A table missing from the backup makes this query throw, which ends the
                        // transaction without success and rolls back every table.
                        bk.rawQuery("SELECT * FROM `$table`", null).use { c ->
                            while (c.moveToNext()) db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, rowValues(c))
                        }
                    }
                    db.setTransactionSuccessful()
                } finally {
                    // Without setTransactionSuccessful, endTransaction rolls back all the deletes
                    // and inserts.
                    db.endTransaction()
                }
            }
            @Suppress("UNCHECKED_CAST")
            val settings = ObjectInputStream(File(dir, BACKUP_PREFS).inputStream()).use { it.readObject() as Map<String, Any?> }
            settings.forEach { (key, value) -> Prefs.put(key, value) }
        }.isSuccess
    }
    // Re-enabled on success and on failure alike.
    dialog.backupNowButton.isEnabled = true
    Toast.makeText(dialog.context, if (ok) R.string.set_rest_ok else R.string.set_rest_fail_db, Toast.LENGTH_SHORT).show()
}

/**
 * Copies one cursor row into ContentValues column by column, keeping each value's SQLite type;
 * null columns become putNull.
 */
private fun rowValues(c: Cursor) = ContentValues().apply {
    for (i in 0 until c.columnCount) {
        val column = c.getColumnName(i)
        when (c.getType(i)) {
            Cursor.FIELD_TYPE_INTEGER -> put(column, c.getLong(i))
            Cursor.FIELD_TYPE_FLOAT -> put(column, c.getDouble(i))
            Cursor.FIELD_TYPE_STRING -> put(column, c.getString(i))
            Cursor.FIELD_TYPE_BLOB -> put(column, c.getBlob(i))
            else -> putNull(column)
        }
    }
}
