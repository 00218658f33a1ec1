package androidx.base

import android.app.Activity
import com.github.tvbox.osc.R

/** Sets the theme of the chosen index on an activity, before its views are inflated. */
object ThemeHelper {
    private val themes = intArrayOf(
        R.style.NetfxTheme, R.style.DoraeTheme, R.style.PepsiTheme, R.style.NarutoTheme,
        R.style.MinionTheme, R.style.YagamiTheme, R.style.SakuraTheme
    )

    @JvmStatic
    fun applyTheme(activity: Activity, index: Int) {
        activity.setTheme(themes.getOrElse(index) { themes[0] })
    }
}
