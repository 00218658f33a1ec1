package androidx.base

import android.content.Context
import android.graphics.Color
import com.github.tvbox.osc.R

/** Subtitle settings. */
object SubtitleSettings {
    @JvmStatic
    var textColor = Color.WHITE
        private set

    /** Picks the subtitle text colour chosen under "subtitle_text_color" from the colour list. */
    @JvmStatic
    fun initSubtitleColor(context: Context) {
        val colors = context.resources.getIntArray(R.array.subtitle_text_color)
        textColor = colors.getOrElse(Prefs.get("subtitle_text_color", 0)) { Color.WHITE }
    }

    /** Saved subtitle delay in ms. */
    @JvmStatic
    fun getTimeDelay(): Long = (Prefs.get<Any>("subtitle_time_delay", 0L) as Number).toLong()
}
