// Stand-in for the app's IJK player (a subclass of DKPlayer's IJK player): probes the media, reports tracks, emits no timed text.
package androidx.base

class IjkPlayer : HlsProbePlayer() {
    fun setOnTimedTextListener(listener: IjkTimedTextListener?) {}
}
