/*
 * A single-line TextView that scrolls overflowing text as a marquee without needing real focus.
 */
package com.github.tvbox.osc.ui.tv.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import kotlin.jvm.JvmOverloads

@SuppressLint("AppCompatCustomView")
class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    // Always report focus so the marquee keeps scrolling
    override fun isFocused(): Boolean {
        return true
    }

    init {
        isSelected = true
        isSingleLine = true
        // A limit of -1 makes the marquee repeat endlessly.
        marqueeRepeatLimit = -1
        ellipsize = TextUtils.TruncateAt.MARQUEE
    }
}
