package androidx.base

/** An EventBus event: type 19 = the danmaku switch changed (obj is the new Boolean). */
class MessageEvent(@JvmField val type: Int, @JvmField val a: Int, @JvmField val b: Int, @JvmField val obj: Any?)
