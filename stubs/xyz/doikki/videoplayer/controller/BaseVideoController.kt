// Stand-in for DKPlayer's BaseVideoController: a plain overlay the VideoView hosts.
package xyz.doikki.videoplayer.controller

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BaseVideoController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    open fun onPlayStateChanged(playState: Int) {}
}
