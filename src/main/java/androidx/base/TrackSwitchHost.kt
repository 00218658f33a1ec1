package androidx.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.github.tvbox.osc.player.MyVideoView
import com.github.tvbox.osc.player.controller.VodController

/** The play screen as the track helper sees it. */
interface TrackSwitchHost {
    fun getVideoView(): MyVideoView?

    fun getController(): VodController?

    /** The subtitle cache key of what plays. */
    fun getSubtitleCacheKey(): String?

    fun getLifecycleOwner(): LifecycleOwner

    fun getContext(): Context
}
