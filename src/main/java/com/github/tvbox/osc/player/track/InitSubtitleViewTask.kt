package com.github.tvbox.osc.player.track

import androidx.base.TrackInfo
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.player.MyVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.doikki.videoplayer.player.AbstractPlayer

/** Restores the subtitle chosen for this media: the saved file, else the player's selected internal track. */
internal suspend fun initSubtitleViewTask(key: String?, helper: TrackSwitchHelper, trackInfo: TrackInfo?, view: MyVideoView, player: AbstractPlayer) {
    val saved = key?.let { runCatching { DatabaseRepository.getCache(it) as? String }.getOrNull() }
    withContext(Dispatchers.Main) {
        val subtitleView = helper.host.getController()?.mSubtitleView ?: return@withContext
        // Another play may have started meanwhile.
        if (view.mediaPlayer !== player) return@withContext
        if (saved != null) subtitleView.setSubtitlePath(saved)
        else if (trackInfo != null && trackInfo.subtitle.any { it.selected }) subtitleView.isInternal = true
    }
}
