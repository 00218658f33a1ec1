// Stand-in for the danmaku manager: holds the danmaku view and its state.
package androidx.base

class mx(@JvmField val c: or0?) {
    @JvmField
    var h: kx = kx.IDLE

    fun load(xml: String) {
        c?.prepare(xml)
        h = kx.READY
    }
}
