// Stand-in for the app's forked DKPlayer VideoView (non-generic): hands url/headers to a stand-in player, tracks state and progress, renders nothing.
package xyz.doikki.videoplayer.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * Drives a player through a state machine without decoding: start makes a fresh player from the
 * factory, hands it url and headers, and once prepared seeks to any saved progress and plays;
 * pause, stopPlay and release save progress first. Each state change reaches the controller, then
 * listeners.
 */
open class VideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * DKPlayer's VideoView also has playback-completed, buffering, buffered and start-abort
     * states; this one never reports them.
     */
    companion object {
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
    }

    fun interface OnStateChangeListener {
        fun onPlayStateChanged(playState: Int)
    }

    private var playerFactory: () -> AbstractPlayer = { AndroidMediaPlayer() }
    protected var mMediaPlayer: AbstractPlayer = playerFactory()
    protected var mVideoSize = intArrayOf(0, 0)
    open val mediaPlayer: AbstractPlayer get() = mMediaPlayer
    open val videoSize: IntArray get() = mVideoSize

    var url: String? = null
        private set
    var headers: Map<String, String>? = null
        private set
    var currentPlayState = STATE_IDLE
        private set
    var screenScaleType = 0
        private set
    private var progressKey: String? = null
    private var progressManager: ProgressManager? = null
    private var controller: BaseVideoController? = null
    private val listeners = ArrayList<OnStateChangeListener>()

    open val currentPosition: Long get() = mMediaPlayer.currentPosition
    open val duration: Long get() = mMediaPlayer.duration
    val isPlaying: Boolean get() = currentPlayState == STATE_PLAYING

    fun setPlayerFactory(factory: () -> AbstractPlayer) { playerFactory = factory }
    fun setScreenScaleType(type: Int) { screenScaleType = type }
    fun setProgressManager(manager: ProgressManager?) { progressManager = manager }
    fun setProgressKey(key: String?) { progressKey = key }
    fun addOnStateChangeListener(l: OnStateChangeListener) { listeners.add(l) }

    fun setVideoController(c: BaseVideoController?) {
        controller?.let { removeView(it) }
        controller = c
        c?.let { addView(it) }
    }

    fun setUrl(url: String) = setUrl(url, null)

    fun setUrl(url: String, headers: Map<String, String>?) {
        this.url = url
        this.headers = headers
    }

    open fun start() {
        val url = url ?: return
        if (currentPlayState == STATE_PAUSED) return resume()
        val player = playerFactory()
        mMediaPlayer = player
        player.setDataSource(url, headers)
        setState(STATE_PREPARING)
        player.prepareAsync { ok ->
            if (player !== mMediaPlayer || currentPlayState != STATE_PREPARING) return@prepareAsync
            if (!ok) return@prepareAsync setState(STATE_ERROR)
            setState(STATE_PREPARED)
            val saved = progressManager?.getSavedProgress(progressKey ?: url) ?: 0L
            if (saved > 0) player.seekTo(saved)
            player.start()
            setState(STATE_PLAYING)
        }
    }

    open fun pause() {
        if (currentPlayState != STATE_PLAYING) return
        mMediaPlayer.pause()
        saveProgress()
        setState(STATE_PAUSED)
    }

    open fun resume() {
        if (currentPlayState != STATE_PAUSED) return
        mMediaPlayer.start()
        setState(STATE_PLAYING)
    }

    open fun seekTo(t: Long) = mMediaPlayer.seekTo(t)

    open fun stopPlay() {
        saveProgress()
        mMediaPlayer.stop()
        setState(STATE_IDLE)
    }

    open fun release() {
        if (currentPlayState == STATE_IDLE) return
        saveProgress()
        mMediaPlayer.release()
        setState(STATE_IDLE)
    }

    private fun saveProgress() {
        if (currentPlayState == STATE_PLAYING || currentPlayState == STATE_PAUSED)
            progressManager?.saveProgress(progressKey ?: url, currentPosition)
    }

    private fun setState(state: Int) {
        currentPlayState = state
        controller?.onPlayStateChanged(state)
        for (l in ArrayList(listeners)) l.onPlayStateChanged(state)
    }
}
