// Stand-in for the danmaku manager: holds the danmaku view and its state.
package androidx.base

class DanmakuManager(@JvmField val c: DanmakuView?) {
    @JvmField
    var h: DanmakuState = DanmakuState.IDLE

    fun load(xml: String) {
        c?.prepare(xml)
        h = DanmakuState.READY
    }
}
