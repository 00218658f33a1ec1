package androidx.base

/** A drive back-end of the drive browser: its root (the saved drive), the folder shown, and how a folder is listed. */
abstract class Drive {
    var rootItem: DriveItem? = null
    var currentItem: DriveItem? = null

    /** The entries of [folder]; runs on a background thread. */
    abstract fun list(folder: DriveItem): List<DriveItem>

    /** The path of [folder] itself, from the drive's root. */
    protected fun folderPath(folder: DriveItem): String =
        if (folder.parentFolder == null) "/" else PathUtils.join(folder.path(), folder.name.orEmpty())
}
