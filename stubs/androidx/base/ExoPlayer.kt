// Stand-in for the app's Exo player (an ExoMediaPlayer subclass): probes the media, reports tracks, emits no cues.
package androidx.base

class ExoPlayer : HlsProbePlayer() {
    fun setOnTextCueListener(listener: ExoTextCueListener?) {}
}
