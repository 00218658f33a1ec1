/*
 * Turns a ParseItem into a playable address by its numeric type, and reports progress, errors and
 * playback to the ParseCallback listener. startParse first calls cancelParse, which clears handler
 * messages 100 and 200, cancels parseJob and shuts down the held executor, so only one parse runs
 * at a time. Type 0 plays directly, type 1 runs doJsonParseRequest on a coroutine, and types 2 to
 * 4 each submit one task to a new single-thread executor. parseUrl and playFlag must be set before
 * startParse, because types 1 to 4 submit nothing without parseUrl. handleJsonResult moves each
 * playback step onto the main dispatcher.
 */
package com.github.tvbox.osc.player.parse

import androidx.base.JsonMapper
import androidx.base.ParseItem
import androidx.base.ParseCallback
import androidx.base.ParseThreadFactory
import com.github.tvbox.osc.api.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 视频解析的辅助类
 */
class VodParseHelper(@JvmField val listener: ParseCallback) {
    companion object {
        /**
         * 构造播放用的请求参数
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildRequestJson(tag: String, json: String): JSONObject? {
            // The url is taken from a nested "data" object when one exists, but user-agent and
            // referer are always read from the top level. A missing url throws JSONException.
            val jsonObj = JSONObject(json)
            val jsonUrl = if (jsonObj.has("data"))
                jsonObj.getJSONObject("data")
                else jsonObj
            var url = jsonUrl.getString("url")
            if (url.startsWith("//")) {
                url = "http:$url"
            }
            if (!url.startsWith("http")) {
                return null
            }

            val header = JSONObject()
            // A header is added only when its value is not blank after trimming, and the stored
            // value gets a leading space.
            var headerKey = jsonObj.optString("user-agent", "")
            if (headerKey.trim().isNotEmpty()) {
                header.put("User-Agent", " $headerKey")
            }
            headerKey = jsonObj.optString("referer", "")
            if (headerKey.trim().isNotEmpty()) {
                header.put("Referer", " $headerKey")
            }

            val result = JSONObject()
            result.put("header", header)
            result.put("url", url)

            return result
        }
    }

    /**
     * Filled by type 0 from any header key containing "user-agent".
     */
    @JvmField var userAgent: String? = null
    /**
     * Filled by type 0 with the other header entries. It is replaced only when that map is
     * non-empty, and cancelParse does not reset it.
     */
    @JvmField var headers: LinkedHashMap<String, String>? = null
    @JvmField var parseUrl: String? = null
    @JvmField var playFlag: String? = null
    /**
     * Kept so that cancelParse can shut down the executor from the last type 2, 3 or 4 parse.
     */
    @JvmField var executor: ExecutorService? = null

    /**
     * The coroutine started by type 1, kept so that cancelParse can cancel it.
     */
    @JvmField var parseJob: Job? = null

    /**
     * 开始解析，根据不同的类型做出不同的处理
     */
    fun startParse(parseItem: ParseItem) {
        cancelParse()
        when (parseItem.type) {
            // web parse
            0 -> {
                listener.showMessage("正在嗅探播放地址", true, false)
                // 消息 100 在 20 秒后发出
                listener.handler()?.run {
                    // Removing message 100 before scheduling it keeps repeated starts from
                    // stacking delayed messages.
                    removeMessages(100)
                    sendEmptyMessageDelayed(100, 20 * 1000L)
                }
                val jsonExt: String = parseItem.ext
                try {
                    if (jsonExt.isNotEmpty()) {
                        JSONObject(jsonExt)
                            .optJSONObject("header")
                            ?.run {
                                val map = LinkedHashMap<String, String>()
                                for (key in keys()) {
                                    // The match is case-sensitive, so a key written "User-Agent"
                                    // goes into the headers map and not into userAgent.
                                    if (key.contains("user-agent")) {
                                        userAgent = getString(key).trim()
                                    } else {
                                        map.put(key, optString(key, ""))
                                    }
                                }
                                if (map.isNotEmpty()){
                                    headers = map
                                }
                            }
                    }
                } catch (e: Throwable) {
                }
                // parseUrl is appended straight onto the item url. When parseUrl is null, only the
                // url is played.
                listener.play(parseItem.url + (parseUrl ?: ""))
            }
            // json parse
            1 -> {
                listener.showMessage("正在解析播放地址", true, false)
                // Unlike type 0, every header key goes into this map, including any user-agent
                // key.
                val headMap = LinkedHashMap<String, String>()
                try {
                    val jsonExt: String = parseItem.ext
                    if (jsonExt.isNotEmpty()) {
                        JSONObject(jsonExt)
                            .optJSONObject("header")
                            ?.run {
                                for (key in keys()) {
                                    headMap.put(key, optString(key, ""))
                                }
                            }
                    }
                } catch (e: Throwable) {
                }
                // Without parseUrl no job is launched, so only the message has been shown.
                parseUrl?.run {
                    parseJob = listener.scope().launch(Dispatchers.Default) {
                        this@VodParseHelper.doJsonParseRequest(parseItem, this@run, headMap)
                    }
                }
            }
            // jx parse
            2 -> {
                listener.showMessage("正在解析播放地址", true, false)
                // A new single-thread executor is created for each call and stored before the task
                // is submitted, so cancelParse can stop it.
                val executor: ExecutorService = ParseThreadFactory(1).run {
                    Executors.newSingleThreadExecutor(this)
                }
                this.executor = executor
                val jsonParse = LinkedHashMap<String, String>()
                // Only parsers of type 1 are collected, keyed by name. A later parser with the
                // same name replaces an earlier one.
                for (parse in ApiConfig.get().parsers) {
                    if (parse.type == 1) {
                        jsonParse[parse.name] = parse.mixUrl()
                    }
                }
                parseUrl?.run {
                    executor.execute(JxParseTask(parseItem, jsonParse, this, this@VodParseHelper))
                }
            }
            // parse all
            3 -> {
                parseAll(parseItem, false)
            }
            // sub parse all
            4 -> {
                parseAll(parseItem, true)
            }
            else -> {
                listener.showError("未知解析类型")
            }
        }
    }

    /**
     * 处理 解析和去广接口 的请求结果
     */
    fun handleJsonResult(result: JSONObject?, isAd: Boolean = false) {
        if (isAd) {
            // 去广接口只解析播放地址
            result?.takeIf { it.has("url") } ?: return
            listener.scope().launch(Dispatchers.Main) {
                runCatching { stopJsonJxLoading() }
            }
        }
        result ?: return
        // Every field of the result is turned into the header map given to playJsonJxResult.
        val headers = JsonMapper.toMap(result)
        if (result.has("jxFrom")) {
            listener.scope().launch(Dispatchers.Main) {
                runCatching { logJsonJxSource(result) }
            }
        }
        // Each step runs in its own runCatching, so a failure while logging does not stop
        // playback.
        listener.scope().launch(Dispatchers.Main) {
            runCatching { playJsonJxResult(result, headers) }
        }
    }

    /**
     * 取消解析
     */
    fun cancelParse() {
        listener.handler()
            ?.run {
                runCatching {
                    removeMessages(100)
                    removeMessages(200)
                }
            }
        listener.clearState()
        runCatching {
            parseJob?.cancel()
            parseJob = null
        }
        // The field is set to null first, and the old executor is then shut down. shutdownNow
        // interrupts the running task, there is a wait of up to 2 seconds, and a second
        // shutdownNow follows if it has not ended. Any failure, such as an interrupted wait, ends
        // in one more shutdownNow.
        executor = executor?.run {
            null.also {
                runCatching {
                    this.shutdownNow()
                    if (!this.awaitTermination(2L, TimeUnit.SECONDS)) {
                        this.shutdownNow()
                    }
                }.onFailure {
                    kotlin.runCatching { this.shutdownNow() }
                }
            }
        }
    }

    /**
     * 一起解析，分成 只解析视频地址- 和 只解析子网站-
     */
    fun parseAll(parseItem: ParseItem, onlySub: Boolean) {
        listener.showMessage("正在解析播放地址", true, false)
        val executor: ExecutorService = ParseThreadFactory(1).run {
            Executors.newSingleThreadExecutor(this)
        }
        this.executor = executor
        // 解析名称 -> url、type、ext
        val jsonParse = LinkedHashMap<String?, HashMap<String?, String?>?>()
        // 与当前解析地址相同的解析名称
        var jxs = ""
        // jxs keeps the name of the last source whose url equals parseItem.url, and stays blank when none
        // matches.
        for (parse in ApiConfig.get().parsers) {
            // Every parser is kept whatever its type, with the type stored as a string. Parsers
            // with the same name overwrite one another.
            val tmpJxs = HashMap<String?, String?>()
            tmpJxs.put("url", parse.url)
            if (parse.url == parseItem.url) {
                jxs = parse.name
            }
            tmpJxs.put("type", parse.type.toString())
            tmpJxs.put("ext", parse.ext)
            jsonParse.put(parse.name, tmpJxs)
        }

        // Without a parseUrl this returns before submitting anything. A missing playFlag is
        // passed on as "".
        val parseUrl: String = this.parseUrl ?: return
        val playFlag = this.playFlag ?: ""
        // ParseTask is also given the executor, so it runs on the same thread that cancelParse
        // shuts down.
        executor.execute(
            ParseTask(
                onlySub,
                jsonParse,
                playFlag,
                parseUrl,
                this,
                executor,
                parseItem,
                jxs,
            )
        )
    }
}
