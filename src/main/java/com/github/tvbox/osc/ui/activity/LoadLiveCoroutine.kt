/*
 * Loads a live source's channel groups, puts them into liveGroups, refreshes the group view and
 * plays the first channel. An empty group list or any non-cancellation error shows a toast and
 * finishes the activity.
 */
package com.github.tvbox.osc.ui.activity

import android.widget.Toast
import androidx.base.LiveSourceConfig
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.data.LiveSourceLoader
import java.util.concurrent.CancellationException

internal suspend fun LivePlayActivity.loadLiveCoroutine(sub: LiveSourceConfig) {
        try {
            val channels = LiveSourceLoader.loadChannels(sub)
            val channelsList = channels.groups

            if (channelsList.isEmpty()) {
                Toast.makeText(App.instance, getString(R.string.act_live_play_empty_channel), Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            
            // Clearing first replaces any earlier groups instead of appending to them.
            liveGroups.clear()
            liveGroups.addAll(channelsList)
            
            
            refreshGroups()
            
            
            playFirstChannel()
        } catch (e: CancellationException) {
            // let coroutine cancellation propagate
            throw e
        } catch (e: Exception) {
            // Cancellation never reaches this branch, so a cancelled load does not show this toast
            // or finish the activity.
            Toast.makeText(App.instance, getString(R.string.act_live_play_network_error), Toast.LENGTH_LONG).show()
            finish()
        }
    }
