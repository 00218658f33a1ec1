package androidx.base

/** A view that shows subtitle captions. */
interface SubtitleDisplay {
    fun setSubtitles(subtitles: List<SubtitleCaption>?)
}
