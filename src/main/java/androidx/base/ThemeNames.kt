package androidx.base

/** Names of the "theme_select" indexes, in ThemeHelper's order. */
object ThemeNames {
    @JvmField
    val names = listOf("奈飞", "哆啦", "百事", "鸣人", "小黄人", "八神", "樱花")

    @JvmStatic
    fun getThemeName(index: Int): String = names.getOrElse(index) { names[0] }
}
