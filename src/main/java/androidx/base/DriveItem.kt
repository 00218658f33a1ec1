package androidx.base

import com.google.gson.JsonObject

/**
 * An entry of the drive browser: a saved drive (no parent), a folder or a file inside one, or the back entry
 * (no name, no parent).
 */
class DriveItem(var name: String?, var parentFolder: DriveItem?, var isFile: Boolean = false) {
    var isSelected = false
    var driveType = DriveType.LOCAL
    var config: JsonObject? = null
    var fileUrl: String? = null
    var recordId = 0

    /** The lower-case extension of a file's name. */
    val fileType: String get() = name.orEmpty().substringAfterLast('.', "").lowercase()

    /** The drive this entry belongs to: its own type for a drive, its root's otherwise. */
    fun type(): DriveType = parentFolder?.type() ?: driveType

    /** The folder holding this entry, from the drive's root: "/" for the root's entries, "/a/b/" deeper down. */
    fun path(): String {
        val parent = parentFolder ?: return "/"
        return if (parent.parentFolder == null) "/" else parent.path() + parent.name + "/"
    }
}
