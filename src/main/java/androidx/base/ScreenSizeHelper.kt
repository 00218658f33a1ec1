/*
 * Reads the full display size in pixels, including the areas of the system bars, from the window
 * manager's default display.
 */
package androidx.base

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenSizeHelper {
    /** The real screen size in pixels: (width, height). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getScreenSize(context: Context): Pair<Int, Int> {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        // Width comes first in the pair.
        return Pair(metrics.widthPixels, metrics.heightPixels)
    }
}
