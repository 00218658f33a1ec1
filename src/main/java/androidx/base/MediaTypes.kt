package androidx.base

/** File types the drive browser plays. */
object MediaTypes {
    private val video = setOf("mp4", "mkv", "avi", "flv", "ts", "m3u8", "mov", "wmv", "rmvb", "webm", "3gp", "mpg", "mpeg", "m4v")

    @JvmStatic
    fun isVideoType(fileType: String?): Boolean = fileType?.lowercase() in video
}
