package androidx.base

/** The danmaku switch. */
object DanmuSwitch {
    @JvmStatic
    fun b(): Boolean = Prefs.get("danmu_open", false)
}
