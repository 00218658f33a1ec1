/*
 * Caches and shows an empty guide for the key and date, then counts failures; the third failure
 * since the last parse sets isEpgLoaded.
 */
package com.github.tvbox.osc.ui.activity

import java.util.Date

internal suspend fun LivePlayActivity.getEpgEmptyCoroutine(savedEpgKey: String, date: Date) {
        epgCache[savedEpgKey] = mutableListOf()
        showEpg(date, mutableListOf())
        refreshEpg()
        epgLoadCount++
        if (epgLoadCount >= 3 && !isEpgLoaded) {
            isEpgLoaded = true
        }
    }
