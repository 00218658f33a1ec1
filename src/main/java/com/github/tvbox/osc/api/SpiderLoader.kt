package com.github.tvbox.osc.api

import androidx.base.HttpHelper
import androidx.base.SourceBean
import androidx.base.AppContext
import androidx.base.Md5Utils
import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.player.parse.VodParseHelper
import dalvik.system.DexClassLoader
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.json.JSONObject

/**
 * Loads the spider jar and the spiders of type-3 sites from it (site api "csp_Name" is the class
 * SPIDER_PACKAGE + "Name", a subclass of [Spider]), and runs the JSON parsers for the play screen.
 */
class SpiderLoader {
    /** Spiders by site key, created on first use. */
    val spiders = ConcurrentHashMap<String, Spider>()

    private val empty = Spider()

    @Volatile
    private var loadedUrl: String? = null

    @Volatile
    private var jar: File? = null

    @Volatile
    private var classLoader: ClassLoader? = null

    /** Downloads the jar unless it is already cached (or forceRefresh), and drops spiders of an earlier jar. */
    fun load(jarUrl: String, forceRefresh: Boolean) {
        val file = File(AppContext.get().cacheDir, "csp/" + Md5Utils.string2MD5(jarUrl) + ".jar")
        if (forceRefresh || !file.exists()) {
            HttpHelper.getDefaultClient().newCall(Request.Builder().url(jarUrl).build()).execute().use {
                if (!it.isSuccessful) throw IOException("HTTP ${it.code}: $jarUrl")
                file.parentFile?.mkdirs()
                file.writeBytes(it.body!!.bytes())
            }
        }
        if (loadedUrl != null && (forceRefresh || jarUrl != loadedUrl)) spiders.clear()
        loadedUrl = jarUrl
        if (file != jar) {
            jar = file
            classLoader = null
        }
    }

    /** The site's spider, or an empty one when it cannot be loaded. */
    fun getSpider(bean: SourceBean): Spider {
        val key = bean.key ?: return empty
        spiders[key]?.let { return it }
        return try {
            val name = SPIDER_PACKAGE + bean.api.orEmpty().removePrefix("csp_")
            val spider = loader().loadClass(name).getDeclaredConstructor().newInstance() as Spider
            spider.init(AppContext.get(), bean.ext)
            spiders.putIfAbsent(key, spider) ?: spider
        } catch (e: Throwable) {
            empty
        }
    }

    private fun loader(): ClassLoader {
        classLoader?.let { return it }
        val file = jar ?: throw IllegalStateException("spider jar not loaded")
        val opt = File(AppContext.get().cacheDir, "csp_opt").apply { mkdirs() }
        return DexClassLoader(file.path, opt.path, null, javaClass.classLoader).also { classLoader = it }
    }

    /** Tries the JSON parsers (name to [androidx.base.ParseItem.mixUrl]) in order on the play url. */
    fun jsonExt(key: String, jxs: LinkedHashMap<String, String>, url: String): JSONObject? {
        for ((name, mixUrl) in jxs) {
            jsonParse(name, mixUrl.substringBefore("||"), url)?.let { return it }
        }
        return null
    }

    /** Like [jsonExt] over all parsers (name to url/type/ext), using those of type 1. */
    fun jsonExtMix(flag: String, key: String, name: String, jxs: LinkedHashMap<String, HashMap<String, String>>, url: String): JSONObject? {
        for ((parseName, parse) in jxs) {
            if (parse["type"] != "1") continue
            jsonParse(parseName, parse["url"] ?: continue, url)?.let { return it }
        }
        return null
    }

    /** One JSON parser asked for the play url, encoded as type 1 asks: its answer (url, header, jxFrom), or null. */
    internal fun jsonParse(name: String, parseUrl: String, url: String): JSONObject? = try {
        val body = runBlocking { HttpClient.requestString(parseUrl + URLEncoder.encode(url, "UTF-8")) }
        VodParseHelper.buildRequestJson(url, body)?.put("jxFrom", name)
    } catch (e: Exception) {
        null
    }

    companion object {
        const val SPIDER_PACKAGE = "com.github.tvbox.osc.spider."
    }
}
