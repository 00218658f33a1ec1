// Stand-in for the app's Exo player (an ExoMediaPlayer subclass): probes the media, reports tracks, emits no cues.
package androidx.base

class f80 : HlsProbePlayer() {
    var textListener: df2? = null
        private set

    fun a(): xe2? = trackInfo

    fun c(listener: df2?) { textListener = listener }
}
