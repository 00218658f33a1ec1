/*
 * Carries a parsed subtitle with its path, display name and raw text.
 */
package androidx.base

class SubtitleLoadResult(
    @JvmField val timedTextObject: TimedText?,
    @JvmField val subtitlePath: String?,
    @JvmField val fileName: String,
    @JvmField val content: String?,
)
