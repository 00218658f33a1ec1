// Stand-in for the app's IJK player (an IjkPlayer subclass): probes the media, reports tracks, emits no timed text.
package androidx.base

class ht0 : HlsProbePlayer() {
    fun b(): xe2? = trackInfo

    fun setOnTimedTextListener(listener: af2?) {}
}
