package androidx.base

/** The settings values read by loadPrefsThenRender, in the order it passes them. */
class ModelSettingValues(
    @JvmField val a: Boolean, @JvmField val b: Boolean, @JvmField val c: String, @JvmField val d: Int,
    @JvmField val e: Boolean, @JvmField val f: Int, @JvmField val g: Int, @JvmField val h: Boolean,
    @JvmField val i: Boolean, @JvmField val j: Int, @JvmField val k: Int, @JvmField val l: Int,
    @JvmField val m: Boolean, @JvmField val n: Int, @JvmField val o: Int, @JvmField val p: Boolean,
    @JvmField val q: Int, @JvmField val r: Boolean,
)
