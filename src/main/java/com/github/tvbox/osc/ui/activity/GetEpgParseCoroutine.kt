/*
 * Turns a response holding an epg_data array into EpgItem entries, then caches them under the key,
 * shows them and refreshes the guide.
 */
package com.github.tvbox.osc.ui.activity

import androidx.base.EpgItem
import org.json.JSONObject
import java.util.Date

internal suspend fun LivePlayActivity.getEpgParseCoroutine(response: String, date: Date, savedEpgKey: String) {
        val epgInfoList = mutableListOf<EpgItem>()
        
        try {
            // A response without the epg_data text yields an empty list rather than an error.
            if (response.contains("epg_data")) {
                val json = JSONObject(response)
                val jsonArray = json.optJSONArray("epg_data")
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.getJSONObject(i)
                        // The loop index becomes the item's position; optString gives an empty
                        // string for a missing field.
                        epgInfoList.add(EpgItem(date, item.optString("title"), date, item.optString("start"), item.optString("end"), i))
                    }
                }
            }
        } catch (e: Exception) {
            // malformed EPG data keeps whatever was parsed so far
        }

        
        epgCache[savedEpgKey] = epgInfoList
        showEpg(date, epgInfoList)
        refreshEpg()
        // Resetting here means getEpgEmptyCoroutine counts only failures since the last parse.
        epgLoadCount = 0
    }
