package androidx.base

import android.view.View

object ViewUtils {
    /** Marks the item view under focus as selected. */
    @JvmStatic
    fun setSelected(view: View?, selected: Boolean) {
        view?.isSelected = selected
    }
}
