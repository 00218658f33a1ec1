package androidx.base

/** Names of the "home_num" choices: the history size HistoryConfig keeps for each index. */
object HomeNumNames {
    @JvmField
    val names: List<String> = (0..4).map { HistoryConfig.getHisNum(it).toString() }

    @JvmStatic
    fun getHomeRecName(index: Int): String = names.getOrElse(index) { names[0] }
}
