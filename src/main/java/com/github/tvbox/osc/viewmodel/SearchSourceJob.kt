/*
 * Performs the search for one source, choosing the request by sourceBean.type, and posts the
 * parsed AbsXml or null as a SearchResultEvent tagged with eventType and epoch. Types 0 and 1
 * query the source's API over HTTP and parse the reply as XML and JSON respectively. Type 3 asks a
 * spider from ApiConfig, type 4 queries the API with extra parameters and parses JSON, and any
 * other type posts null at once. HTTP failures in types 0, 1 and 4 are not caught here and pass up
 * to the caller.
 */
package com.github.tvbox.osc.viewmodel

import androidx.base.SearchResultEvent
import androidx.base.SourceBean
import org.greenrobot.eventbus.EventBus
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.util.parser.SourceParser
import kotlinx.coroutines.runInterruptible

class SearchSourceJob(
    private val sourceBean: SourceBean,
    private val viewModel: SearchViewModel,
    private val eventType: Int,
    private val epoch: Int,
    private val quick: Boolean,
    private val sourceKey: String,
    private val wd: String
) {

    suspend fun run() {
        val result: String
        when (sourceBean.type) {
            0, 1 -> {
                val params = mutableMapOf("wd" to wd)
                // Type 1 also asks for detailed results with ac=detail.
                if (sourceBean.type == 1) {
                    params["ac"] = "detail"
                }
                result = HttpClient.requestString(sourceBean.api ?: "", params)

                // Results are tagged with sourceBean.key, or an empty string when it is null, not
                // with the constructor's sourceKey, which this local name shadows.
                val sourceKey = sourceBean.key ?: ""
                val xml = if (sourceBean.type == 0) {
                    SourceParser.parseXml(result, sourceKey)
                } else {
                    SourceParser.parseJson(result, sourceKey)
                }
                EventBus.getDefault().post(SearchResultEvent(eventType, epoch, xml))
            }

            3 -> {
                var spiderResult: String? = null
                try {
                    val spider = ApiConfig.get().getSpider(sourceBean)
                    // runInterruptible runs the blocking spider call on the view model's
                    // dispatcher and interrupts it if the coroutine is cancelled, for example by
                    // the caller's timeout.
                    spiderResult = runInterruptible(viewModel.dispatcher) { spider.searchContent(wd, quick) }
                } catch (th: Throwable) {
                    // If getting or running the spider fails, null is posted and the method
                    // returns before any parsing.
                    EventBus.getDefault().post(SearchResultEvent(eventType, epoch, null))
                    return
                }
                try {
                    val key = sourceBean.key ?: ""
                    // A null spider result is passed to the parser as empty text.
                    EventBus.getDefault().post(SearchResultEvent(eventType, epoch, SourceParser.parseJson(spiderResult ?: "", key)))
                } catch (th: Throwable) {
                    EventBus.getDefault().post(SearchResultEvent(eventType, epoch, null))
                }
            }

            4 -> {
                // quick is sent as the text true or false.
                val requestParams = mapOf("wd" to wd, "ac" to "detail", "quick" to quick.toString())
                result = HttpClient.requestString(sourceBean.api ?: "", requestParams)

                val key = sourceBean.key ?: ""
                EventBus.getDefault().post(SearchResultEvent(eventType, epoch, SourceParser.parseJson(result, key)))
            }

            else -> {
                EventBus.getDefault().post(SearchResultEvent(eventType, epoch, null))
            }
        }
    }
}
