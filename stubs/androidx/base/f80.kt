// Stand-in for the app's Exo player (an ExoMediaPlayer subclass): probes the media, reports tracks, emits no cues.
package androidx.base

class f80 : HlsProbePlayer() {
    fun a(): xe2? = trackInfo

    fun c(listener: df2?) {}
}
