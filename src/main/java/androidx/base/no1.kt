package androidx.base

/** The danmaku switch. */
object no1 {
    @JvmStatic
    fun b(): Boolean = ob.get("danmu_open", false)
}
