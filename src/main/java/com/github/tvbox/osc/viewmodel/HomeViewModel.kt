/*
 * Loads a source's category list and its home-page videos on background coroutines and publishes
 * them through LiveData. getSort cancels the previous load, bumps a version counter, and answers
 * from a shared cache when the cached entry already has videos. Otherwise it picks a fetch by
 * source type, and handleSortResult parses the body, attaches videos from the same response or
 * from a second fetchHomeRecList call, then posts and caches the result. Every sort post goes
 * through postSortResult, which drops any result whose version is no longer current. getList sends
 * category page loads the same way to listResult.
 */
package com.github.tvbox.osc.viewmodel

import androidx.base.HomeOptions
import androidx.base.SourceBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.AbsSortXml
import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.util.parser.SourceParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull

class HomeViewModel : ViewModel() {

    /**
     * Holds only the current sort load so the next getSort can cancel it; getList launches are
     * never stored here.
     */
    private var job: Job? = null

    // Bumped on every getSort call; results for an older version are dropped.
    @Volatile
    private var requestVersion = 0

    /**
     * sortCache is shared by every HomeViewModel instance, and all access locks on the map itself
     * because an access-ordered read also reorders entries.
     */
    companion object {
        // Small LRU cache of parsed sort results, keyed by source key.
        private val sortCache = object : LinkedHashMap<String, AbsSortXml>(5, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, AbsSortXml>?): Boolean {
                // Keeps at most five sources: storing a sixth source evicts the least recently read
                // or written one.
                return size > 5
            }
        }

        @JvmStatic
        fun getSort(model: HomeViewModel, sourceKey: String?) {
            // The version is bumped after cancelling, so a late post from the old job (say version
            // 3 while requestVersion is now 4) is rejected by postSortResult.
            model.job?.cancel()
            model.job = null
            model.requestVersion++
            val version = model.requestVersion

            // A null key still posts null, so observers get an answer instead of keeping stale
            // categories.
            if (sourceKey == null) {
                model.postSortResult(version, null)
                return
            }

            synchronized(sortCache) {
                val cached = sortCache[sourceKey]
                // An entry cached without videos counts as a miss, so that source is fetched
                // again.
                if (cached != null && !cached.videoList.isNullOrEmpty()) {
                    model.postSortResult(version, cached)
                    return
                }
            }

            val homeSourceBean = ApiConfig.get().getSource(sourceKey)
            if (homeSourceBean == null) {
                model.postSortResult(version, null)
                return
            }

            if (homeSourceBean.type == 0 || homeSourceBean.type == 1) {
                model.job = model.viewModelScope.launch(Dispatchers.IO) {
                    // A failed request becomes a null body, so handleSortResult still runs and
                    // decides what to post.
                    val body = try { HttpClient.requestString(homeSourceBean.api ?: "") } catch (_: Exception) { null }
                    model.handleSortResult(version, body, sourceKey, homeSourceBean, true)
                }
                return
            }
            if (homeSourceBean.type == 3) {
                model.job = model.viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // Only type 3 is bounded (getSpiderSort); on timeout a null result is posted.
                        model.getSpiderSort(version, sourceKey, homeSourceBean, true)
                    } catch (_: Exception) { model.postSortResult(version, null) }
                }
                return
            }
            if (homeSourceBean.type == 4) {
                model.job = model.viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // Type 4 sends filter=true with the request; any exception here posts null
                        // directly.
                        val body = HttpClient.requestString(homeSourceBean.api ?: "", mapOf("filter" to "true"))
                        model.handleSortResult(version, body, sourceKey, homeSourceBean, true)
                    } catch (_: Exception) { model.postSortResult(version, null) }
                }
                return
            }
            // Any other source type posts null.
            model.postSortResult(version, null)
        }
    }

    @JvmField
    val sortResult = MutableLiveData<AbsSortXml?>()
    @JvmField
    val listResult = MutableLiveData<AbsXml?>()

    fun postSortResult(version: Int, result: AbsSortXml?) {
        if (version != requestVersion) return
        sortResult.postValue(result)
    }

    suspend fun handleSortResult(version: Int, result: String?, sourceKey: String, homeSourceBean: SourceBean, fromCache: Boolean) {
        val sortXml = SourceParser.parseSort(result)
        // Posts the parsed categories unchanged when parsing failed, fromCache is false, or home
        // option 1 is off; a non-null result is cached even without videos.
        if (sortXml == null || !fromCache || !HomeOptions.enabledOptions().contains(1)) {
            postSortResult(version, sortXml)
            if (sortXml != null) {
                synchronized(sortCache) {
                    sortCache[sourceKey] = sortXml
                }
            }
            return
        }
        // Type 0 reads the same body as XML, others as JSON, looking for a video list already in
        // it.
        val resObj = if (homeSourceBean.type == 0) SourceParser.parseXml(result, homeSourceBean.key ?: "") else SourceParser.parseJson(result, homeSourceBean.key ?: "")
        val homeVodList = resObj?.movie?.videoList
        if (!homeVodList.isNullOrEmpty()) {
            sortXml.videoList = homeVodList
            postSortResult(version, sortXml)
            synchronized(sortCache) {
                sortCache[sourceKey] = sortXml
            }
            return
        }
        // The sort result has no videos of its own, so load the home recommendations instead.
        val fetchedList = fetchHomeRecList(homeSourceBean, null)
        // Re-checked after the suspending fetch because postSortResult alone would block the post
        // but not the cache write below.
        if (version != requestVersion) return
        // A null fetch leaves videoList null, so the cached entry is treated as a miss next time.
        sortXml.videoList = fetchedList?.toMutableList()
        postSortResult(version, sortXml)
        synchronized(sortCache) {
            sortCache[sourceKey] = sortXml
        }
    }

    suspend fun fetchHomeRecList(homeSourceBean: SourceBean, ids: ArrayList<String>?): List<Movie.Video>? {
        if (homeSourceBean.type == 0 || homeSourceBean.type == 1) {
            return try {
                // Type 0 with null ids gives ac=videolist, ids=""; type 1 with ids ["1","2"] gives
                // ac=detail, ids="1,2".
                val params = mapOf("ac" to if (homeSourceBean.type == 0) "videolist" else "detail", "ids" to (ids ?: emptyList<String>()).joinToString(","))
                val response = HttpClient.requestString(homeSourceBean.api ?: "", params)
                val resObj = if (homeSourceBean.type == 0) {
                    SourceParser.parseXml(response, homeSourceBean.key ?: "")
                } else {
                    SourceParser.parseJson(response, homeSourceBean.key ?: "")
                }
                resObj?.movie?.videoList
            } catch (ignored: Exception) {
                null
            }
        }

        if (homeSourceBean.type == 3) {
            // Waits at most 15000 ms; runInterruptible lets the blocking call be interrupted, and
            // a timeout yields null.
            val result = withTimeoutOrNull(15000) { runInterruptible { fetchHomeVideoContent(homeSourceBean) } }
            val resObj = result?.let { SourceParser.parseJson(it, homeSourceBean.key ?: "") }
            return resObj?.movie?.videoList
        }
        // Type 4 and other types get no recommendation list.
        return null
    }

    /**
     * Uses the current home source rather than a key; these launches carry no version, so
     * overlapping pages post in whatever order they finish.
     */
    fun getList(sortData: MovieSort.SortData, page: Int) {
        val homeSourceBean = ApiConfig.get().getHomeSourceBean()
        if (homeSourceBean.type == 0 || homeSourceBean.type == 1) {
            viewModelScope.launch(Dispatchers.IO) {
                getApiList(homeSourceBean, sortData, page)
            }
        } else if (homeSourceBean.type == 3) {
            viewModelScope.launch(Dispatchers.IO) {
                getSpiderList(homeSourceBean, sortData, page)
            }
        } else if (homeSourceBean.type == 4) {
            viewModelScope.launch(Dispatchers.IO) {
                getExtApiList(homeSourceBean, sortData, page)
            }
        } else {
            // Unsupported source types post null so observers still get a result.
            listResult.postValue(null)
        }
    }
}
