/*
 * Stores the channel and group names under two fixed preference keys, and does nothing else.
 */
package com.github.tvbox.osc.ui.activity

import androidx.base.Prefs

internal suspend fun LivePlayActivity.playChannelCoroutine(savedChannelName: String, savedGroupName: String) {
        Prefs.put("last_live_channel_name", savedChannelName)
        Prefs.put("last_live_channel_group_name", savedGroupName)
    }
