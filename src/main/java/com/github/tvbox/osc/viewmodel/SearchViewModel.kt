/*
 * Searches every selected site at once, with one lazily started SearchJob per site on an IO
 * dispatcher limited to 8 threads. search first cancels the previous search and then takes a new
 * epoch from the companion counter, which all instances share. A starter coroutine resolves the
 * sites and registers each job in jobs under "epoch:siteKey" before starting it. cancel stops the
 * starter and every registered job, and onCleared calls it.
 */
package com.github.tvbox.osc.viewmodel

import androidx.base.SourceBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.util.SearchHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs one SearchJob per searchable site. Each search gets a new epoch (unique across screens);
 * results tagged with an older epoch belong to a replaced search.
 */
class SearchViewModel : ViewModel() {
    /**
     * Keys look like "3:siteKey", so jobs from different epochs never share a key.
     */
    val jobs: MutableMap<String, Job> = ConcurrentHashMap()
    /**
     * At most 8 site searches run at the same time.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(8)

    /**
     * Written on the main thread and read elsewhere, so it is volatile.
     */
    @Volatile
    var epoch = 0
        private set
    private var starter: Job? = null

    /** The saved per-address site selection (else every searchable site), frequently used sites first. */
    suspend fun searchSources(): List<SourceBean> {
        val config = ApiConfig.get()
        val beans = SearchHelper.collectSearchableKeys(config.sourceBeanList, SearchHelper.loadSourceConfig())
            .mapNotNull { config.getSource(it) }
        val home = config.getHomeSourceBean().key
        // When sorting returns null, the unsorted list is used.
        return SearchHelper.sortSourcesByFrequency(beans, beans.firstOrNull { it.key == home }) ?: beans
    }

    fun search(wd: String, quick: Boolean) {
        cancel()
        // The counter is shared by all instances, so an epoch is never reused, even across
        // screens.
        val current = EPOCHS.incrementAndGet()
        epoch = current
        starter = viewModelScope.launch {
            for (bean in searchSources()) {
                val key = "$current:${bean.key}"
                // The job starts lazily so that it is already in jobs when it begins running.
                val job = viewModelScope.launch(dispatcher, CoroutineStart.LAZY) {
                    SearchJob(if (quick) 1 else 0, current, this@SearchViewModel, key, bean, quick, bean.key ?: "", wd).run()
                }
                jobs[key] = job
                job.start()
            }
        }
    }

    /**
     * The epoch is left as it is, so results from the cancelled search still carry the old epoch.
     */
    fun cancel() {
        starter?.cancel()
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }

    override fun onCleared() = cancel()

    companion object {
        private val EPOCHS = AtomicInteger()
    }
}
