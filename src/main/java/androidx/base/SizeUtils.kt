package androidx.base

import android.content.Context
import android.util.TypedValue

/** Size helpers on the adapted metrics. */
object SizeUtils {
    /** Debug logging switch (App turns it off). */
    @JvmField
    var debug = true

    /** Dp to pixels. */
    @JvmStatic
    fun dp2px(context: Context, value: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics) + 0.5f).toInt()
}
