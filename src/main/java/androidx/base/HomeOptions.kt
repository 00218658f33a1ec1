package androidx.base

/**
 * The home recommendation chosen under "home_rec" (App seeds 0): 0 Douban hot list, 1 the home source's own
 * recommendations (HomeViewModel fills the categories' videoList with them), 2 history only.
 */
object HomeOptions {
    @JvmStatic
    fun enabledOptions(): Collection<Int> = listOf(Prefs.get("home_rec", 0))
}
