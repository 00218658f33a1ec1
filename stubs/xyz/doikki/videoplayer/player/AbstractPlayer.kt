// Stand-in for DKPlayer's AbstractPlayer: decodes nothing, keeps the url, headers, state, position and duration it is given.
package xyz.doikki.videoplayer.player

abstract class AbstractPlayer {
    var url: String? = null
        private set
    var headers: Map<String, String>? = null
        private set
    var isPlaying = false
        private set
    open var currentPosition = 0L
    /** Set by the player when it knows it (or by whoever stands in for the decoder). */
    open var duration = 0L

    open fun setDataSource(path: String, headers: Map<String, String>?) {
        url = path
        this.headers = headers
    }

    /** Calls back on the main thread with true once ready, false on error. */
    open fun prepareAsync(onPrepared: (Boolean) -> Unit) = onPrepared(true)

    open fun start() { isPlaying = true }

    open fun pause() { isPlaying = false }

    open fun stop() { isPlaying = false }

    open fun seekTo(time: Long) { currentPosition = time }

    open fun release() { isPlaying = false }
}
