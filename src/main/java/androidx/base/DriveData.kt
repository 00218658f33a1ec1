package androidx.base

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A saved drive (local folder, WebDAV or AList server). */
@Entity(tableName = "drive")
class DriveData {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var name: String? = null
    /** DriveType ordinal. */
    var type: Int = 0
    var configJson: String? = null
}
