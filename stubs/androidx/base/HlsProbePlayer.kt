// Stand-in for the decoder side the app's IJK/Exo players share: prepares by fetching the media, reports the EXT-X-MEDIA renditions of an HLS master playlist as tracks.
package androidx.base

import android.os.Handler
import android.os.Looper
import okhttp3.Request
import xyz.doikki.videoplayer.player.AbstractPlayer
import java.io.File

abstract class HlsProbePlayer : AbstractPlayer() {
    /** Null until prepared, and for media that is no HLS master playlist. */
    @Volatile
    var trackInfo: TrackInfo? = null
        protected set

    override fun prepareAsync(onPrepared: (Boolean) -> Unit) {
        val path = url ?: return onPrepared(false)
        Thread {
            val text = runCatching { fetchHead(path) }.getOrNull()
            if (text != null && text.startsWith("#EXTM3U")) trackInfo = parseRenditions(text)
            Handler(Looper.getMainLooper()).post { onPrepared(text != null) }
        }.start()
    }

    /** Selects the track with this id within its group (audio or subtitles). */
    fun setTrack(trackId: Int) {
        val info = trackInfo ?: return
        val group = if (info.audio.any { it.trackId == trackId }) info.audio else info.subtitle
        group.forEach { it.selected = it.trackId == trackId }
    }

    private fun fetchHead(path: String): String {
        return if (path.startsWith("http")) {
            val req = Request.Builder().url(path)
            headers?.forEach { (k, v) -> req.header(k, v.trim()) }
            HttpHelper.getDefaultClient().newCall(req.build()).execute().use { r ->
                if (!r.isSuccessful) error("HTTP ${r.code}")
                head(r.body!!.byteStream())
            }
        } else File(path).inputStream().use { head(it) }
    }

    private fun head(input: java.io.InputStream): String {
        val buf = ByteArray(65536)
        var n = 0
        while (n < buf.size) n += input.read(buf, n, buf.size - n).takeIf { it > 0 } ?: break
        return String(buf, 0, n, Charsets.UTF_8)
    }

    private fun parseRenditions(text: String): TrackInfo {
        val info = TrackInfo()
        var id = 0
        for (line in text.lines()) {
            if (!line.startsWith("#EXT-X-MEDIA:")) continue
            val attrs = Regex("([A-Z-]+)=(\"[^\"]*\"|[^,]*)").findAll(line.substringAfter(':'))
                .associate { it.groupValues[1] to it.groupValues[2].trim('"') }
            val bean = TrackInfoBean(attrs["NAME"] ?: "", attrs["LANGUAGE"] ?: "", id++, attrs["DEFAULT"] == "YES")
            when (attrs["TYPE"]) {
                "AUDIO" -> info.audio.add(bean)
                "SUBTITLES" -> info.subtitle.add(bean)
            }
        }
        return info
    }
}
