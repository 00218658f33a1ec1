package androidx.base

/** The danmaku switch. */
object DanmuSwitch {
    @JvmStatic
    fun isOpen(): Boolean = Prefs.get("danmu_open", false)
}
