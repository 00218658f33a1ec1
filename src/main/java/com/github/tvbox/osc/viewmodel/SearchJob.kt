/*
 * Runs one source's search under an eight-second limit by handing it to SearchSourceJob. A timeout
 * or any exception posts a SearchResultEvent with a null result, tagged with the same eventType
 * and epoch, so a failed source still reports back. In every outcome the finally block removes
 * jobKey from the view model's jobs map.
 */
package com.github.tvbox.osc.viewmodel

import androidx.base.SearchResultEvent
import androidx.base.SourceBean
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class SearchJob(
    private val eventType: Int,
    private val epoch: Int,
    private val viewModel: SearchViewModel,
    private val jobKey: String,
    private val sourceBean: SourceBean,
    private val quick: Boolean,
    private val sourceKey: String,
    private val wd: String
) {

    suspend fun run() {
        try {
            withTimeout(8000L) {
                val searchSourceJob = SearchSourceJob(
                    sourceBean, viewModel, eventType, epoch, quick, sourceKey, wd
                )
                searchSourceJob.run()
            }
        } catch (e: TimeoutCancellationException) {
            EventBus.getDefault().post(SearchResultEvent(eventType, epoch, null))
        } catch (e: Exception) {
            EventBus.getDefault().post(SearchResultEvent(eventType, epoch, null))
        } finally {
            viewModel.jobs.remove(jobKey)
        }
    }
}
