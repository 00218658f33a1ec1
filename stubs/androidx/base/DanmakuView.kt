// Stand-in for the danmaku view (DanmakuFlameMaster IDanmakuView): draws nothing, keeps its danmaku text, prepared state and position.
package androidx.base

class DanmakuView {
    var data: String? = null
        private set
    var position = 0L
        private set
    private var prepared = false

    /** Takes the danmaku document; the view is then prepared. */
    fun prepare(xml: String) { data = xml; prepared = true }

    fun isPrepared(): Boolean = prepared

    fun stop() { prepared = false }

    fun seekTo(time: Long) { position = time }
}
