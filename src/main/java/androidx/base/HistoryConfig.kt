package androidx.base

/** Maps the "home_num" setting (an index) to how many play-history records are kept. */
object HistoryConfig {
    private val sizes = intArrayOf(20, 40, 60, 80, 100)

    @JvmStatic
    fun getHisNum(index: Int): Int = sizes[index]
}
