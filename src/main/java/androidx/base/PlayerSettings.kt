package androidx.base

import org.json.JSONObject
import xyz.doikki.videoplayer.player.AndroidMediaPlayer
import xyz.doikki.videoplayer.player.VideoView

object PlayerSettings {
    /** Applies a player config: "pl" player (0 system, 1 IJK, 2 Exo), "sc" scale type; "pr" render and "ijk" codec are the renderers' own. */
    @JvmStatic
    fun updateCfg(videoView: VideoView, cfg: JSONObject) {
        when (cfg.optInt("pl", 0)) {
            1 -> videoView.setPlayerFactory { IjkPlayer() }
            2 -> videoView.setPlayerFactory { ExoPlayer() }
            else -> videoView.setPlayerFactory { AndroidMediaPlayer() }
        }
        videoView.setScreenScaleType(cfg.optInt("sc", 0))
    }
}
