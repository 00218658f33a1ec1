/*
 * Writes the bytes to a file and returns false instead of throwing when the write fails.
 */
package androidx.base

import java.io.File

object FileHelper {
    @JvmStatic
    fun writeBytes(file: File, bytes: ByteArray): Boolean = runCatching { file.writeBytes(bytes) }.isSuccess
}
