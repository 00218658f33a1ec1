/*
 * Keeps, for each API URL in "api_url", a map of source key to "1" in Prefs under "sources_" plus
 * a hashed form of that URL, and checks it against the sources ApiConfig currently marks
 * searchable. loadSourceConfig reads that map, trims or rebuilds it, and writes changes back
 * through saveConfigAsync on a background scope, so a read that follows at once may not yet see
 * them. getFrequentlyUsedSources ranks sources from recent watch records and keeps the result in
 * frequentCache for five minutes. sortSourcesByFrequency uses that ranking to order a source list.
 * segmentWords splits a keyword into search terms using a remote service.
 */
package com.github.tvbox.osc.util

import androidx.base.Prefs
import androidx.base.Md5Utils
import androidx.base.SourceFrequency
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.net.HttpClient
import com.google.gson.JsonParser
import androidx.base.SourceBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

object SearchHelper {
    /**
     * SupervisorJob keeps one failed save from cancelling the scope, so later launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Reused by getFrequentlyUsedSources only while its apiUrl equals the current "api_url" and
     * its time is under five minutes old.
     */
    internal var frequentCache: SourceFrequency? = null

    // Keeps at most 50 stored source configs, dropping the oldest ones besides the current one
    private fun pruneSourceConfigs(updateKey: String) {
        try {
            val allKeys = Prefs.getKeysWithPrefix("sources_")

            // The prefix is removed before comparing, so the current URL's own config is never
            // among the keys to delete.
            val validKeys = allKeys.filter { it.substringAfter("sources_") != updateKey.toCacheKey() }

            val maxAllowed = 49

            if (validKeys.size >= 50) {
                // Deletes from the front of the list returned by Prefs, so 52 other keys gives 52
                // - 49 = 3 deletions, leaving 49 others plus the current one.
                val deleteCount = (validKeys.size - maxAllowed).coerceAtMost(validKeys.size)
                for (i in 0 until deleteCount) {
                    val key = validKeys[i]
                    Prefs.delete(key)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun saveConfigAsync(apiUrl: String, config: HashMap<String, String>) {
        // This returns at once; pruning runs after the put, so the new config already exists when
        // the others are counted.
        scope.launch {
            Prefs.put("sources_${apiUrl.toCacheKey()}", config)
            pruneSourceConfigs(apiUrl)
        }
    }

    /**
     * "1" marks a source as enabled, which is the value filterToSearchable and filterBySearchable
     * require.
     */
    fun getAllSourcesMap(): HashMap<String, String> = getSearchableKeys().associateWithTo(hashMapOf()) { "1" }

    /**
     * Keeps only searchable sources with a non-null key, in list order, and adds one to count for
     * each key added. A null or empty filterMap means no filter.
     */
    fun collectSearchableKeys(sources: List<SourceBean>?, filterMap: HashMap<String, String>?, count: AtomicInteger? = null): ArrayList<String> {
        val keys = ArrayList<String>()
        if (sources == null) return keys
        val hasFilter = !filterMap.isNullOrEmpty()
        for (source in sources) {
            if (!source.isSearchable) continue
            val key = source.getKey() ?: continue
            if (hasFilter && filterMap?.containsKey(key) != true) continue
            keys.add(key)
            count?.incrementAndGet()
        }
        // Nothing matched the filter: fall back to every searchable source
        if (keys.isEmpty() && hasFilter) {
            for (source in sources) {
                if (!source.isSearchable) continue
                val key = source.getKey() ?: continue
                keys.add(key)
                count?.incrementAndGet()
            }
        }
        return keys
    }

    /**
     * Falls back to hashCode when MD5 gives null or throws. Saving and loading both pass through
     * here, so the same URL always reaches the same Prefs key.
     */
    private fun String.toCacheKey(): String {
        return try {
            Md5Utils.string2MD5(this) ?: hashCode().toString()
        } catch (_: Exception) {
            hashCode().toString()
        }
    }

    fun loadSourceConfig(): HashMap<String, String>? {
        val updateKey = Prefs.get("api_url", "")

        // With no API URL there is no key to read, so nothing is loaded and nothing is saved.
        if (updateKey.isEmpty()) return null
        try {
            val loaded = Prefs.getHashMap("sources_${updateKey.toCacheKey()}")
            if (loaded != null) {
                val filtered = filterToSearchable(loaded)
                // Every stored entry is stale or disabled, so the config is rebuilt with all
                // searchable sources on and stored again.
                if (filtered.isEmpty()) {
                    val searchableKeys = getSearchableKeys()
                    if (searchableKeys.isNotEmpty()) {
                        val allSources = getAllSourcesMap()
                        saveConfigAsync(updateKey, allSources)
                        return allSources
                    }
                    return null
                } else if (filtered.size != loaded.size) {
                    saveConfigAsync(updateKey, filtered)
                    return filtered
                }
                return loaded
            }
        } catch (e: Exception) {
        }

        // Reached when nothing was stored or reading failed. The default is all searchable
        // sources, and it is also persisted.
        val allSources = getAllSourcesMap()
        if (allSources.isNotEmpty()) {
            saveConfigAsync(updateKey, allSources)
            return allSources
        }

        return null
    }

    private fun getSearchableKeys(): HashSet<String> =
        ApiConfig.get().sourceBeanList
            .filter { it.isSearchable && it.getKey() != null }
            .mapTo(hashSetOf()) { it.getKey()!! }

    private fun filterToSearchable(map: HashMap<String, String>): HashMap<String, String> {
        if (map.isEmpty()) return hashMapOf()
        val active = getSearchableKeys()
        return map.filterTo(hashMapOf()) { it.key in active && "1" == it.value }
    }

    /**
     * Like filterToSearchable, but it checks against the given list instead of ApiConfig, and a
     * null map gives an empty result.
     */
    fun filterBySearchable(sources: ArrayList<SourceBean>, map: HashMap<String, String>?): HashMap<String, String> {
        val safe = map ?: hashMapOf()
        val active = sources.filter { it.isSearchable }.mapNotNullTo(hashSetOf()) { it.getKey() }
        return safe.filterTo(hashMapOf()) { it.key in active && "1" == it.value }
    }

    suspend fun segmentWords(keyword: String): List<String> {
        val words = ArrayList<String>()
        try {
            val url =
                "https://api.yesapi.cn/?service=App.Scws.GetWords&text=${URLEncoder.encode(keyword, "UTF-8")}&app_key=YOUR_APP_KEY&sign=YOUR_SIGN"
            val response = HttpClient.requestString(url, mapOf())
            val json = JsonParser.parseString(response).asJsonObject
            // Expects data.words to be an array of objects, each with a string "word". Any other
            // shape throws and is caught below.
            val jsonArray = json["data"].asJsonObject["words"].asJsonArray
            for (word in jsonArray) {
                words.add(word.asJsonObject["word"].asString)
            }
        } catch (th: Throwable) {
        }
        // The raw query is always last, so any failure leaves just [keyword].
        words.add(keyword)
        return words
    }

    /**
     * Returns at most three source keys, ordered by weighted use in the 30 most recent records.
     */
    suspend fun getFrequentlyUsedSources(): List<String> {
        val updateKey = Prefs.get("api_url", "")

        frequentCache?.let { cache ->
            if (updateKey == cache.apiUrl && System.currentTimeMillis() - cache.time < 5 * 60 * 1000L) {
                // Returns a copy, so a caller that changes the list cannot change the cache.
                return cache.sources.toMutableList()
            }
        }

        val result = ArrayList<String>()
        try {
            val recentRecords = DatabaseRepository.getAllVodRecord(30)
            if (recentRecords.isNullOrEmpty()) {
                // An empty result is cached as well, so calls within five minutes skip the
                // database.
                frequentCache = SourceFrequency(arrayListOf(), updateKey)
                return result
            }

            val weightedCount = linkedMapOf<String, Double>()
            val totalRecords = recentRecords.size

            for ((index, record) in recentRecords.withIndex()) {
                val sourceKey = record.sourceKey
                if (sourceKey == null) continue

                val source = try {
                    ApiConfig.get().getSource(sourceKey)
                } catch (e: Exception) {
                    null
                }

                // More recent records weigh more
                if (source != null && source.isSearchable) {
                    // Records are weighted by position. With 30 records, source A at indexes 0 and
                    // 2 scores 30 + 28 = 58, and source B at index 1 scores 29, so A ranks first.
                    val weight = (totalRecords - index).toDouble()
                    weightedCount[sourceKey] = (weightedCount[sourceKey] ?: 0.0) + weight
                }
            }

            if (weightedCount.isEmpty()) {
                frequentCache = SourceFrequency(arrayListOf(), updateKey)
                return result
            }

            val sorted = weightedCount.entries.sortedByDescending { it.value }
            val maxCount = minOf(3, sorted.size)

            for (i in 0 until maxCount) {
                val key = sorted[i].key
                if (key.isNotEmpty()) {
                    result.add(key)
                }
            }

            // A separate copy is cached, so the returned list and the cached one are independent.
            frequentCache = SourceFrequency(result.toMutableList(), updateKey)
            return result
        } catch (e: Exception) {
            frequentCache = SourceFrequency(arrayListOf(), updateKey)
            return result
        }
    }

    suspend fun sortSourcesByFrequency(sources: List<SourceBean>?, currentSite: SourceBean?): List<SourceBean>? {
        // Null input gives an empty list, and an empty list is returned unchanged.
        if (sources == null || sources.isEmpty()) return sources ?: emptyList()
        val frequentSites = getFrequentlyUsedSources()
        if (frequentSites.isEmpty()) {
            if (currentSite != null) {
                return sources.toMutableList().apply {
                    // remove drops the first element equal to currentSite, then it is inserted at
                    // the front. If it was not in the list, it is added anyway.
                    remove(currentSite)
                    add(0, currentSite)
                }
            }
            return sources
        }

        val sourceKeySet = sources.mapNotNullTo(hashSetOf()) { it.getKey()?.takeIf { key -> key.isNotEmpty() } }
        // Frequent keys that are not in the given list are ignored. If none are left, only the
        // currentSite move applies.
        val validFrequentSites = frequentSites.filter { it.isNotEmpty() && it in sourceKeySet }
        if (validFrequentSites.isEmpty()) {
            if (currentSite != null) {
                return sources.toMutableList().apply {
                    remove(currentSite)
                    add(0, currentSite)
                }
            }
            return sources
        }

        val currentKey = currentSite?.getKey()

        val currentList = mutableListOf<SourceBean>()
        val frequentList = mutableListOf<SourceBean>()
        val normalList = mutableListOf<SourceBean>()

        val frequentSet = validFrequentSites.toHashSet()

        for (source in sources) {
            val key = source.getKey()
            // In this path, sources with a null or empty key are left out of the result entirely.
            if (key.isNullOrEmpty()) continue

            when {
                key == currentKey -> currentList.add(source)
                key in frequentSet -> frequentList.add(source)
                else -> normalList.add(source)
            }
        }

        if (frequentList.isNotEmpty()) {
            // Sorting by rank index puts the frequent sources in the order
            // getFrequentlyUsedSources returned them.
            frequentList.sortBy { validFrequentSites.indexOf(it.getKey()) }
        }

        // The order is the current site first, then frequent sources by rank, then the rest in
        // their original order.
        return mutableListOf<SourceBean>().apply {
            addAll(currentList)
            addAll(frequentList)
            addAll(normalList)
        }
    }
}
