package androidx.base

/** One subtitle line, shown from start to end (ms). */
class SubtitleCaption(@JvmField var start: Long, @JvmField var end: Long, @JvmField val content: String)
