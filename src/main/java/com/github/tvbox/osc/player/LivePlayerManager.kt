/*
 * Keeps a live VideoView's player settings in step with per-channel configs stored in Prefs,
 * falling back to a default built from global preferences. appliedConfig records what was last
 * pushed to the player, so repeated calls can skip work or change only the screen scale.
 * applyDefaultConfig fills defaultConfig, which the other methods compare against.
 * persistChannelConfig saves a channel's config in the background, or deletes it when it matches
 * the default.
 */
package com.github.tvbox.osc.player

import androidx.base.PlayerConfig
import androidx.base.PlayerSettings
import androidx.base.Prefs
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import xyz.doikki.videoplayer.player.VideoView

@Suppress("deprecation")
class LivePlayerManager {

    companion object {
        /** Compare two player configs by the pl, pr, sc and ijk fields only. */
        private fun isSameConfig(a: JSONObject?, b: JSONObject?): Boolean =
            a === b || (a != null && b != null
                    && a.optInt("pl") == b.optInt("pl")
                    && a.optInt("pr") == b.optInt("pr")
                    && a.optInt("sc") == b.optInt("sc")
                    && a.optString("ijk") == b.optString("ijk"))
    }

    var appliedConfig: JSONObject? = null
    val defaultConfig = JSONObject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Apply the saved config for a channel key, falling back to the default config. */
    fun applySavedConfig(videoView: VideoView, key: String) {
        val raw = Prefs.get(key, "")
        // A missing or malformed stored string is treated as no saved config.
        val saved = if (raw.isNotEmpty()) try { JSONObject(raw) } catch (_: JSONException) { null } else null

        if (saved == null) {
            if (!isSameConfig(appliedConfig, defaultConfig)) {
                PlayerSettings.updateCfg(videoView, defaultConfig)
                // Stored as a copy made through toString, so later puts into defaultConfig do not
                // change appliedConfig.
                try { appliedConfig = JSONObject(defaultConfig.toString()) } catch (_: JSONException) {}
            }
            return
        }

        if (isSameConfig(saved, appliedConfig)) return

        val prev = appliedConfig
        if (prev != null) {
            try {
                // Reached only when some compared field differs, so if pl, pr and ijk match, sc
                // alone changed; for example, prev sc 0 and saved sc 1 needs only
                // setScreenScaleType instead of a full updateCfg.
                if (saved.getInt("pl") == prev.getInt("pl")
                    && saved.getInt("pr") == prev.getInt("pr")
                    && saved.getString("ijk") == prev.getString("ijk")
                ) {
                    videoView.setScreenScaleType(saved.getInt("sc"))
                } else {
                    PlayerSettings.updateCfg(videoView, saved)
                }
            } catch (_: JSONException) {}
        } else {
            // Nothing applied yet in this manager: the saved config is applied whole.
            PlayerSettings.updateCfg(videoView, saved)
        }
        appliedConfig = saved
    }

    /** Apply global default player config. */
    fun applyDefaultConfig(videoView: VideoView) {
        val cfg = defaultConfig
        try {
            // runBlocking holds the calling thread until the Prefs reads on Dispatchers.IO finish.
            val pc = runBlocking(EmptyCoroutineContext) {
                withContext(Dispatchers.IO) {
                PlayerConfig(
                    Prefs.get("live_player_type", -1) as Int,
                    Prefs.get("ijk_codec", "软解码") as String,
                    Prefs.get("play_render", 1) as Int,
                    Prefs.get("play_scale", 0) as Int,
                )
            }
            }
            // A stored player type of -1 is written as 1.
            cfg.put("pl", if (pc.playerType == -1) 1 else pc.playerType)
            cfg.put("ijk", pc.codec)
            cfg.put("pr", pc.render)
            cfg.put("sc", pc.scale)
        } catch (_: JSONException) {}
        PlayerSettings.updateCfg(videoView, cfg)
        try { appliedConfig = JSONObject(cfg.toString()) } catch (_: JSONException) {}
    }

    /** Persist player config for a channel. */
    fun persistChannelConfig(config: JSONObject, channelName: String) {
        val json = config.toString()
        // The JSON text and the default check are taken now, so changes to config after this call
        // do not alter what is saved.
        val isDefault = isSameConfig(config, defaultConfig)
        scope.launch {
            try { if (isDefault) Prefs.delete(channelName) else Prefs.put(channelName, json) }
            catch (_: Throwable) {}
        }
    }

}
