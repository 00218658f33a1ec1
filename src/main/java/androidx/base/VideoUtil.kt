package androidx.base

object VideoUtil {
    private val formats = listOf(".m3u8", ".mp4", ".flv", ".mkv", ".avi", ".ts", ".mov", ".rmvb", ".wmv", ".webm", ".mpd", ".m4a", ".mp3")

    /** True when the address (path, query aside) names a media file. */
    @JvmStatic
    fun isVideoFormat(url: String?): Boolean {
        val path = url?.substringBefore('?')?.substringBefore('#')?.lowercase() ?: return false
        return formats.any { path.endsWith(it) }
    }
}
