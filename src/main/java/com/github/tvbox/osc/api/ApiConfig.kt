/*
 * Fetches the JSON configuration from the address stored in Prefs under "api_url" and turns it
 * into sites, parsers, VIP flags, the spider jar address and the live and EPG addresses. Until
 * loadConfig succeeds, every list is empty and getHomeSourceBean falls back to an empty
 * SourceBean. The spider jar is downloaded separately through loadSpider, and getSpider hands
 * type-3 sites to the shared SpiderLoader. One instance is shared through get().
 */
package com.github.tvbox.osc.api

import androidx.base.HttpHelper
import androidx.base.SourceBean
import androidx.base.ParseItem
import androidx.base.Prefs
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.Request

/**
 * The source configuration read from the address stored under "api_url": the sites, the parsers,
 * the spider jar, the VIP flags and the live source.
 */
class ApiConfig private constructor() {

    /**
     * Sites by key in configuration order; a new map is built and swapped in whole, never filled
     * in place.
     */
    @Volatile
    private var sites: Map<String, SourceBean> = emptyMap()

    /**
     * Copied from the map's values, so a duplicate key yields one entry: the later bean, at the
     * earlier key's position.
     */
    @Volatile
    var sourceBeanList: List<SourceBean> = emptyList()
        private set

    /** The parsers ("parses"). */
    @Volatile
    var parsers: List<ParseItem> = emptyList()
        private set

    @Volatile
    var vipParseFlags: List<String> = emptyList()
        private set

    var homeSpider: String = ""
    var liveUrl: String = ""
    var epgUrl: String = ""

    @JvmField
    val spider = SpiderLoader()

    private val emptySource = SourceBean()

    @Volatile
    private var loadedUrl: String? = null

    /** Fetches and applies the configuration; throws when the address is empty or the fetch fails. */
    fun loadConfig(forceRefresh: Boolean) {
        val apiUrl = Prefs.get("api_url", "").trim()
        if (apiUrl.isEmpty()) throw IllegalStateException("源地址为空")
        // loadedUrl is set only after a successful parse, so a failed load is fetched again on the
        // next call.
        if (!forceRefresh && apiUrl == loadedUrl) return
        // execute() blocks the calling thread until the response arrives.
        val json = HttpHelper.getDefaultClient().newCall(Request.Builder().url(apiUrl).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}: $apiUrl")
            it.body!!.string()
        }
        // Throws when the answer is not a JSON object.
        parseConfig(JsonParser.parseString(json).asJsonObject)
        loadedUrl = apiUrl
    }

    private fun parseConfig(root: JsonObject) {
        val newSites = LinkedHashMap<String, SourceBean>()
        for (e in array(root, "sites")) {
            val o = e.asJsonObject
            val bean = SourceBean()
            // A site without a key is skipped.
            bean.key = text(o, "key") ?: continue
            bean.name = text(o, "name")
            bean.type = o.get("type")?.asInt ?: 0
            bean.api = text(o, "api")
            bean.ext = text(o, "ext")
            bean.playerUrl = text(o, "playerUrl")
            // A missing "searchable" counts as 1, so a site is searchable unless it sets 0.
            bean.isSearchable = (o.get("searchable")?.asInt ?: 1) != 0
            newSites[bean.key] = bean
        }
        parsers = array(root, "parses").map {
            val o = it.asJsonObject
            ParseItem(text(o, "name").orEmpty(), text(o, "url").orEmpty(), o.get("type")?.asInt ?: 0, text(o, "ext").orEmpty())
        }
        vipParseFlags = array(root, "flags").map { it.asString }
        homeSpider = text(root, "spider").orEmpty()
        val live = array(root, "lives").firstOrNull()?.asJsonObject
        liveUrl = live?.let { text(it, "url") }.orEmpty()
        // The root "epg" wins; otherwise the first live source's "epg"; otherwise an empty string.
        epgUrl = text(root, "epg") ?: live?.let { text(it, "epg") }.orEmpty()
        // Assigned last, so getSource sees the old sites until parsing has finished.
        sites = newSites
        sourceBeanList = ArrayList(newSites.values)
    }

    /**
     * A missing member, or one that is not an array, gives an empty list.
     */
    private fun array(o: JsonObject, name: String): List<JsonElement> =
        o.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()

    /** A string member, or an object member as its JSON text. */
    private fun text(o: JsonObject, name: String): String? {
        val e = o.get(name) ?: return null
        // Primitives come back as their string, so 3 gives "3"; an object gives its JSON text, so
        // {"a":1} is returned as that text.
        return if (e.isJsonNull) null else if (e.isJsonPrimitive) e.asString else e.toString()
    }

    /** Downloads the spider jar named before the first ';' of [spider]. */
    fun loadSpider(forceRefresh: Boolean, spider: String) {
        // For example, "a.jar;md5;abc" loads "a.jar".
        this.spider.load(spider.substringBefore(';').trim(), forceRefresh)
    }

    /**
     * A null or unknown key gives null.
     */
    fun getSource(key: String?): SourceBean? = sites[key]

    /** The site chosen under "home_api", else the first site. */
    fun getHomeSourceBean(): SourceBean =
        getSource(Prefs.get("home_api", "")) ?: sourceBeanList.firstOrNull() ?: emptySource

    /**
     * Sites of any other type pass the empty SourceBean to the loader instead.
     */
    fun getSpider(bean: SourceBean): Spider =
        if (bean.type == 3) spider.getSpider(bean) else spider.getSpider(emptySource)

    companion object {
        // lazy is synchronized by default, so the instance is created once, on the first get().
        private val instance by lazy { ApiConfig() }

        fun get(): ApiConfig = instance
    }
}
