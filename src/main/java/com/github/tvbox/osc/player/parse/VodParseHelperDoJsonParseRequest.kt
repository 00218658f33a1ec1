/*
 * Builds the parse request by appending the encoded page address to the parse item's url, fetches
 * the reply as a string, and hands it to parseJsonResult on the main dispatcher.
 */
package com.github.tvbox.osc.player.parse

import androidx.base.ParseItem
import com.github.tvbox.osc.net.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

internal suspend fun VodParseHelper.doJsonParseRequest(parseItem: ParseItem, currentWebUrl: String, reqHeaders: Map<String, String>?) {
    try {
        // Falls back to the raw address when encoding fails
        val requestUrl = parseItem.url + try {
            URLEncoder.encode(currentWebUrl, "UTF-8")
        } catch (e: Exception) {
            currentWebUrl
        }
        val response = HttpClient.requestString(requestUrl, headers = reqHeaders)
        withContext(Dispatchers.Main) {
            parseJsonResult(currentWebUrl, response)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            reportParseError()
        }
    }
}
