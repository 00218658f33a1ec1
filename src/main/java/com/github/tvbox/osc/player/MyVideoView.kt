/*
 * Adds an optional danmaku overlay to the player view and keeps it in step with playback.
 * startPlayback releases any previous session, applies a progress key, sets the URL and starts
 * playback, discarding any failure. release and stopPlay also stop the overlay if it is prepared.
 * seekTo moves the overlay through the manager's view, or through the bare danmuView when there is
 * no manager.
 */
package com.github.tvbox.osc.player

import android.content.Context
import android.util.AttributeSet
import androidx.base.DanmakuState
import androidx.base.DanmakuManager
import androidx.base.DanmakuView
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.VideoView
import kotlin.jvm.JvmOverloads

class MyVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    var danmuView: DanmakuView? = null
    var danmakuManager: DanmakuManager? = null

    /**
     * Returns quietly on an empty url. Headers are copied into a HashMap only when non-empty;
     * otherwise the plain setUrl overload is used. Every exception is discarded, so callers get no
     * failure signal.
     */
    fun startPlayback(url: String, key: String?, headers: Map<String, String>?) {
        if (url.isEmpty()) return
        try { release() } catch (e: Throwable) {}
        if (key != null) { try { setProgressKey(key) } catch (e: Throwable) {} }
        try {
            if (headers != null && headers.isNotEmpty()) {
                val headerMap = HashMap<String, String>(headers.size); headerMap.putAll(headers)
                setUrl(url, headerMap)
            } else { setUrl(url) }
            start()
        } catch (e: Throwable) { }
    }

    override val mediaPlayer: AbstractPlayer
        get() = mMediaPlayer

    override val videoSize: IntArray
        get() = mVideoSize

    override fun release() {
        // Stops the overlay only if it reports prepared, and swallows its errors so that the
        // player release always runs.
        danmuView?.let { view ->
            try { if (view.isPrepared()) view.stop() } catch (e: Exception) {}
        }
        super.release()
    }

    override fun seekTo(t: Long) {
        // A value of -1 means the previous position is unknown, which forces a resync below.
        // Example: with prev at 10000, t at 13000 differs by 3000 and is skipped, but t at 15000
        // differs by 5000 and resyncs.
        var prev = -1L
        try {
            prev = currentPosition
        } catch (_: Exception) {}
        super.seekTo(t)
        val manager = danmakuManager
        if (manager != null) {
            val view = manager.view
            // Only resync the danmaku when the jump is larger than 4 seconds
            if (view != null && manager.state == DanmakuState.READY && (prev < 0 || Math.abs(t - prev) > 4000)) {
                try { view.seekTo(t) } catch (e: Exception) {}
            }
        } else {
            // With no manager, the danmuView is always seeked, with no threshold or state check.
            danmuView?.let { view ->
                try { view.seekTo(t) } catch (e: Exception) {}
            }
        }
    }

    override fun stopPlay() {
        super.stopPlay()
        danmuView?.let { view ->
            try { if (view.isPrepared()) view.stop() } catch (e: Exception) {}
        }
    }
}
