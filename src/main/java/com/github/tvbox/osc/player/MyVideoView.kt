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

    companion object

    var danmuView: DanmakuView? = null
    var danmakuManager: DanmakuManager? = null

    fun startPlayback(url: String, key: String?, headers: Map<String, String>?) {
        // An empty URL returns early, leaving current playback and danmaku untouched.
        if (url.isEmpty()) return
        // Failures are swallowed so a failed release does not stop the new URL from being set.
        try { release() } catch (e: Throwable) { e.message }
        if (key != null) { try { setProgressKey(key) } catch (e: Throwable) { e.message } }
        try {
            if (headers != null && headers.isNotEmpty()) {
                val hm = HashMap<String, String>(headers.size); hm.putAll(headers)
                setUrl(url, hm)
            } else { setUrl(url) }
            start()
        } catch (e: Throwable) { }
    }

    override val mediaPlayer: AbstractPlayer
        get() = mMediaPlayer

    override val videoSize: IntArray
        get() = mVideoSize

    override fun release() {
        danmuView?.let { d ->
            try { if (d.isPrepared()) d.stop() } catch (e: Exception) { e.message }
        }
        super.release()
    }

    override fun seekTo(t: Long) {
        // -1 marks the position as unknown, and that case always resyncs after the seek.
        var prev = -1L
        try {
            prev = currentPosition
        } catch (_: Exception) {}
        super.seekTo(t)
        val mgr = danmakuManager
        if (mgr != null) {
            // For example, at 10000 ms a seek to 13000 ms moves 3000 ms and skips the resync,
            // while a seek to 15000 ms resyncs.
            val dv = mgr.view
            // Only resync the danmaku when the jump is larger than 4 seconds
            if (dv != null && mgr.state == DanmakuState.READY && (prev < 0 || Math.abs(t - prev) > 4000)) {
                try { dv.seekTo(t) } catch (e: Exception) { e.message }
            }
        } else {
            // Without a manager, every seek repositions danmuView, with no distance threshold.
            danmuView?.let { d ->
                try { d.seekTo(t) } catch (e: Exception) { e.message }
            }
        }
    }

    override fun stopPlay() {
        super.stopPlay()
        danmuView?.let { d ->
            try { if (d.isPrepared()) d.stop() } catch (e: Exception) { e.message }
        }
    }
}
