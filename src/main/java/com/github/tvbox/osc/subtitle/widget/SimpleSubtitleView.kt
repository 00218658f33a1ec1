package com.github.tvbox.osc.subtitle.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.base.SubtitleCaption
import androidx.base.SubtitleDisplay
import androidx.base.SubtitleEngine
import androidx.base.SubtitleSettings

/** Shows an external subtitle file's caption at the player's position; an internal track stops it. */
class SimpleSubtitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), SubtitleDisplay {

    /** The player offers subtitle tracks of its own. */
    @JvmField var hasInternal = false
    /** An internal track is shown instead of an external file. */
    @JvmField var isInternal = false
    @JvmField val engine = SubtitleEngine().also { it.currentView = this }
    private val ticker = object : Runnable {
        override fun run() {
            refresh()
            postDelayed(this, 200)
        }
    }

    init {
        setTextColor(SubtitleSettings.textColor)
    }

    fun setPlaySubtitleCacheKey(key: String) {
        SubtitleEngine.currentPath = key
    }

    /** Loads an external subtitle file (local path or http) for what plays. */
    fun setSubtitlePath(path: String) {
        isInternal = false
        engine.setSubtitlePath(path)
    }

    override fun setSubtitles(subtitles: List<SubtitleCaption>?) {
        removeCallbacks(ticker)
        if (subtitles != null) post(ticker)
    }

    private fun refresh() {
        if (isInternal) return
        val position = engine.player?.currentPosition ?: return
        text = engine.captionAt(position)?.content ?: ""
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }
}
