package androidx.base

import android.app.Activity

/** The home screen as HomeDataManager sees it. */
interface HomeView {
    val activity: Activity

    /** The home data is loaded (or there is nothing to load, or the user cancelled after an error). */
    fun onDataLoaded()
}
