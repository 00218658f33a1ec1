/*
 * Fills a Douban recommendation section of UserFragment. It reads first from a per-day cache in
 * Prefs, and otherwise fetches from Douban on the IO dispatcher. Both paths hand the list to the
 * holder's adapter and swap the loading view for the list. A fetched, non-empty result is written
 * back with today's day key, so later calls on the same day skip the network.
 */
package com.github.tvbox.osc.ui.fragment

import android.view.View
import androidx.base.DoubanSectionHolder
import androidx.base.Prefs
import androidx.base.RandomUserAgent
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.net.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserFragment.loadDoubanSection(holder: DoubanSectionHolder, cacheDayKey: String, todayStr: String, videosCacheKey: String) {
    val cachedVideos = withContext(Dispatchers.IO) { loadCachedVideos(cacheDayKey, todayStr, videosCacheKey, holder) }
    // The fragment may have been detached during the IO switch, so views are touched only while it
    // is still added and has a main view.
    if (!isAdded || mainView == null) return
    if (cachedVideos != null) {
        holder.adapter.setNewData(cachedVideos)
        holder.loadingView.visibility = View.GONE
        holder.recyclerView.visibility = View.VISIBLE
        holder.emptyView.visibility = View.VISIBLE
        return
    }
    val url = "https://movie.douban.com/j/search_subjects?type=${holder.kind}&tag=${holder.tag}&sort=recommend&page_limit=12&page_start=0"
    val headers = mapOf(
        "User-Agent" to RandomUserAgent.random(),
        "Referer" to "https://movie.douban.com/",
    )
    val videos = withContext(Dispatchers.IO) { loadDoubanVideos(url, headers, holder, videosCacheKey, cacheDayKey, todayStr) }
    if (!isAdded || mainView == null) return
    // On an empty or failed fetch the loading view is left as it is.
    if (videos.isEmpty()) return
    holder.adapter.setNewData(videos)
    holder.loadingView.visibility = View.GONE
    holder.recyclerView.visibility = View.VISIBLE
    holder.emptyView.visibility = View.VISIBLE
}

// The cached list is only reused when it was stored on the same day.
private fun UserFragment.loadCachedVideos(cacheDayKey: String, todayStr: String, videosCacheKey: String, holder: DoubanSectionHolder): List<Movie.Video>? {
    return try {
        if (Prefs.get(cacheDayKey, "") == todayStr) {
            val cachedJson = Prefs.get(videosCacheKey, "")
            if (cachedJson.isNotEmpty()) {
                val cached = parseVideos(cachedJson)
                if (cached.isNotEmpty()) cached else null
            } else null
        } else null
    } catch (t: Throwable) {
        null
    }
}

private suspend fun UserFragment.loadDoubanVideos(
    url: String,
    headers: Map<String, String>,
    holder: DoubanSectionHolder,
    videosCacheKey: String,
    cacheDayKey: String,
    todayStr: String,
): List<Movie.Video> {
    // Network failures become an empty string, which is treated below as no data.
    val json = try {
        HttpClient.awaitString(HttpClient.getApi().getString(url, emptyMap(), headers))
    } catch (t: Throwable) {
        ""
    }
    if (json.isEmpty()) return emptyList()
    val parsed = try { parseVideos(json) } catch (t: Throwable) {
        emptyList()
    }
    // Only a non-empty parse is cached, so a bad response never replaces the day's entry; a
    // failure while saving is ignored.
    if (parsed.isNotEmpty()) {
        try {
            Prefs.put(videosCacheKey, json)
            Prefs.put(cacheDayKey, todayStr)
        } catch (t: Throwable) {
        }
    }
    return parsed
}
