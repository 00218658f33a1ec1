/*
 * Keeps the caret at the end of the text: whenever the selection collapses to a single point, it
 * is moved after the last character, while range selections are left as they are.
 */
package com.github.tvbox.osc.ui.tv.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle) {
    public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (selStart == selEnd) {
            val text = getText()
            if (text != null) {
                setSelection(text.length)
            }
        }
    }
}
