/*
 * Receives the result of loading one subtitle file.
 */
package androidx.base

interface SubtitleLoadCallback {
    fun onSubtitleLoaded(subtitle: SubtitleLoadResult)
}
