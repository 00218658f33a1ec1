// Stand-in for the app's IJK player (an IjkPlayer subclass): probes the media, reports tracks, emits no timed text.
package androidx.base

class IjkPlayer : HlsProbePlayer() {
    fun b(): TrackInfo? = trackInfo

    fun setOnTimedTextListener(listener: IjkTimedTextListener?) {}
}
