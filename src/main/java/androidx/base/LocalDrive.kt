package androidx.base

import java.io.File

/** The device's storage: the root item's name is the storage path. */
class LocalDrive : Drive() {
    override fun list(folder: DriveItem): List<DriveItem> {
        val dir = File(rootItem!!.name + folderPath(folder))
        return dir.listFiles().orEmpty().sortedWith(compareBy({ it.isFile }, { it.name }))
            .map { DriveItem(it.name, folder, it.isFile) }
    }
}
