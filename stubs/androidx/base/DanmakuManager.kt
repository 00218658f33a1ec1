// Stand-in for the danmaku manager: holds the danmaku view and its state.
package androidx.base

class DanmakuManager(@JvmField val view: DanmakuView?) {
    @JvmField
    var state: DanmakuState = DanmakuState.IDLE

    fun load(xml: String) {
        view?.prepare(xml)
        state = DanmakuState.READY
    }
}
