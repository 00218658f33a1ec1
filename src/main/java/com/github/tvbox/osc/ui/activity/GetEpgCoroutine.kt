/*
 * Downloads the EPG text and passes it to the parse step on the main dispatcher. If anything in
 * the try throws, it falls back to the empty-guide step instead.
 */
package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.net.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.CancellationException

internal suspend fun LivePlayActivity.getEpgCoroutine(epgUrl: String, date: Date, savedEpgKey: String) {
        try {
            val response = HttpClient.requestString(epgUrl)
            withContext(Dispatchers.Main) {
                getEpgParseCoroutine(response, date, savedEpgKey)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below cannot turn a cancelled load
            // into an empty guide.
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                getEpgEmptyCoroutine(savedEpgKey, date)
            }
        }
    }
