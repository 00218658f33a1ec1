/*
 * Resolves playback info and downloads danmaku text for a player screen, posting both to LiveData
 * from IO coroutines. getPlay resolves the source through fetchPlayInfo, adds progress and
 * subtitle keys, and posts the result, or null on failure. getDanMuData polls through
 * fetchWithAsyncWait and fetchOnce until the body looks complete or 12 seconds pass, then decodes
 * it using the charset from its XML declaration. One OkHttpClient in the companion object is
 * created on first fetch and shared by all instances.
 */
package com.github.tvbox.osc.viewmodel

import androidx.base.SourceBean
import androidx.base.VideoUtil
import androidx.base.DanmuSwitch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.util.parser.SourceParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import kotlin.coroutines.coroutineContext

class PlayViewModel : ViewModel() {

    companion object {
        @Volatile
        private var client: OkHttpClient? = null
    }

    /**
     * Holds the running getPlay request so a new call can cancel it before launching another.
     */
    private var job: Job? = null
    @JvmField
    val playResult = MutableLiveData<JSONObject?>()
    val danMuData = MutableLiveData<String>()

    /**
     * 从内容开头的 XML 声明中读取 encoding，读不到时返回 UTF-8
     *
     */
    private fun detectCharset(bytes: ByteArray): String {
        // Fewer than 8 bytes cannot hold a useful declaration, so UTF-8 is assumed.
        if (bytes.size < 8) return "UTF-8"
        // ISO-8859-1 turns each byte into one char, so indices equal byte offsets; only the first
        // 200 bytes are scanned. For example, <?xml version="1.0" encoding="gbk"?> yields GBK.
        val sample = String(bytes, 0, minOf(bytes.size, 200), StandardCharsets.ISO_8859_1)
        val idx = sample.indexOf("encoding")

        if (idx < 0) return "UTF-8"

        val eq = sample.indexOf('=', idx)
        if (eq < 0) return "UTF-8"

        var p = eq + 1
        while (p < sample.length && (sample[p] == ' ' || sample[p] == '\t')) p++
        if (p >= sample.length) return "UTF-8"

        val q = sample[p]
        // The value must be quoted, so an unquoted encoding=gbk falls back to UTF-8.
        if (q != '\"' && q != '\'') return "UTF-8"

        val end = sample.indexOf(q, p + 1)
        // A missing closing quote, or an empty pair such as encoding="", falls back to UTF-8.
        if (end < 0 || end == p + 1) return "UTF-8"
        val raw = sample.substring(p + 1, end).trim()
        // The upper-cased name may be unknown to the JVM; getDanMuData catches that and decodes as
        // UTF-8.
        return if (raw.isEmpty()) "UTF-8" else raw.uppercase()
    }

    /**
     * Posts an empty string when the URL is null or empty, danmaku is switched off, the URL does
     * not start with http, or no bytes arrive, so observers get a value on each of these paths.
     */
    fun getDanMuData(url: String?) {
        if (!url.isNullOrEmpty()) {
            if (!DanmuSwitch.isOpen()) {
                danMuData.postValue("")
                return
            }
            if (!url.startsWith("http")) {
                danMuData.postValue("")
                return
            }
            viewModelScope.launch(Dispatchers.IO) {
                val bytes = fetchWithAsyncWait(url)
                val text = bytes?.let {
                    val charset = runCatching { Charset.forName(detectCharset(it)) }.getOrDefault(Charsets.UTF_8)
                    String(it, charset)
                }
                danMuData.postValue(text ?: "")
            }
        } else {
            danMuData.postValue("")
        }
    }

    /**
     * Cancels any earlier request first; progressKey and subtitleKey are added to the result for
     * the observer.
     */
    fun getPlay(sourceKey: String, playFlag: String, progressKey: String, url: String, subtitleKey: String) {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = fetchPlayInfo(sourceKey, playFlag, url)
                result?.put("progressKey", progressKey)
                result?.put("subtitleKey", subtitleKey)
                playResult.postValue(result)
            } catch (e: Exception) {
                playResult.postValue(null)
            }
        }
    }

    /**
     * Returns null for an unknown source key, a type other than 0, 1, 3 or 4, or any exception.
     */
    private suspend fun fetchPlayInfo(sourceKey: String?, playFlag: String?, url: String?): JSONObject? {
        val sourceBean: SourceBean = ApiConfig.get().getSource(sourceKey) ?: return null
        return try {
            when (sourceBean.type) {
                0, 1 -> {
                    val result = JSONObject()
                    val jxs = sourceBean.playerUrl?.trim().orEmpty()
                    // Parse is 0 only when the URL already looks like a video file and the trimmed
                    // player URL is empty. Any configured parser URL gives 1.
                    val isJx = !(VideoUtil.isVideoFormat(url) && jxs.isEmpty())
                    result.put("parse", if (isJx) 1 else 0)
                    result.put("url", url)
                    result.put("playUrl", jxs)
                    result
                }
                3 -> {
                    // Passes the flag, the URL and the VIP parse flags to the source's spider,
                    // then parses its JSON reply.
                    val playerContent = ApiConfig.get().getSpider(sourceBean)
                        .playerContent(playFlag, url, ApiConfig.get().vipParseFlags)
                    SourceParser.parseJsonObject(playerContent, "Spider")
                }
                4 -> {
                    val ext = SourceParser.getFixUrl(sourceBean.ext.orEmpty())
                    // Queries the source API with play, flag and extend parameters.
                    val params = mapOf("play" to url, "flag" to playFlag, "extend" to ext)
                    val resp = HttpClient.requestString(sourceBean.api ?: "", params)
                    SourceParser.parseJsonObject(resp, "API($sourceKey)")
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 协程感知的等待：自动检测字节变化，到稳定或超时即返回。
     *
     */
    private suspend fun fetchWithAsyncWait(playUrl: String): ByteArray? {

        val isLocal = playUrl.isLocalUrl()
        // After 12 seconds the latest attempt's result is returned, which may be null or a body
        // under 40,000 bytes.
        val deadlineMs = System.currentTimeMillis() + 12000
        var lastSize = -1
        var consecutive404 = 0
        var attempt = 0
        var data: ByteArray? = null

        while (true) {

            if (System.currentTimeMillis() >= deadlineMs) return data

            // Stops once the scope is cancelled, for example when the ViewModel is cleared.
            if (coroutineContext[Job]?.isActive == false) return data
            attempt++

            val (bytes, code) = fetchOnce(playUrl)
            // Overwritten on every attempt, so a failed final attempt returns null even after
            // earlier successes.
            data = bytes

            // Only bodies of 40,000 bytes or more can finish early, when they end in a closing tag
            // or match the previous size. For example, 50,000 bytes on two polls in a row returns
            // on the second poll.
            if (bytes != null && bytes.size >= 40_000) {
                if (bytes.isCompletedHtmlTag() || bytes.size == lastSize) {
                    return bytes
                }
                lastSize = bytes.size
            }

            // For local URLs, two 404s in a row with no body end polling with null. A received
            // body resets the count; other failures leave it unchanged.
            if (isLocal) {
                when {
                    bytes == null && code == 404 -> {
                        if (++consecutive404 >= 2) return null
                    }
                    bytes != null -> consecutive404 = 0
                }
            }

            delay(350)
        }
    }

    // 单次请求，返回内容与状态码
    private suspend fun fetchOnce(url: String): Pair<ByteArray?, Int> = withContext(Dispatchers.IO) {
        try {
            val httpClient = client ?: OkHttpClient().also { client = it }
            val request = Request.Builder().url(url).build()
            // The body is read only for 2xx responses, but the status code is returned either way;
            // use closes the response.
            httpClient.newCall(request).execute().use { response ->
                (if (response.isSuccessful) response.body?.bytes() else null) to response.code
            }
        } catch (e: Exception) {
            // Errors map to code -1, which never matches the 404 check.
            null to -1
        }
    }

    // 判断去掉末尾空白后的内容是否以闭合标签结尾
    private fun ByteArray.isCompletedHtmlTag(): Boolean {
        // Skips trailing whitespace, requires a final '>', then looks back at most 64 bytes for
        // the nearest '<' and checks that '/' follows it. For example, "...</i>\n" counts as
        // complete, while "<br/>" does not.
        if (size < 16) return false
        var end = size
        while (end > 0) {
            val c = this[end - 1].toInt().toChar()
            if (c != '\t' && c != '\n' && c != '\r' && c != ' ') break
            end--
        }
        if (end < 4 || this[end - 1] != '>'.code.toByte()) return false
        val min = maxOf(0, end - 64)
        for (i in end - 2 downTo min) {
            if (this[i] == '<'.code.toByte()) {
                return i + 1 < end && this[i + 1] == '/'.code.toByte()
            }
        }
        return false
    }

    private fun String.isLocalUrl(): Boolean {
        val lower = this.lowercase()
        return lower.startsWith("http://127.0.0.1") || lower.startsWith("http://localhost")
    }
}
