package com.github.tvbox.osc.ui.activity

import androidx.base.Prefs as CacheStore

internal suspend fun LivePlayActivity.playChannelCoroutine(savedChannelName: String, savedGroupName: String) {
        // Records the current channel and its group under fixed keys.
        CacheStore.put("last_live_channel_name", savedChannelName)
        CacheStore.put("last_live_channel_group_name", savedGroupName)
    }
