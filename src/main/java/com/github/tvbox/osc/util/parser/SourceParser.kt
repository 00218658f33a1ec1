/*
 * Turns raw responses from video sources into the app's beans: video lists from JSON via Gson or
 * from XML via XStream, category lists from JSON with per-category filters or from a simple XML
 * form, and loose text into an org.json object. Both list parsers finish with applySourceKey,
 * which splits each play-address string into episode entries and gives a source key to videos that
 * have none. Errors inside the parsers are swallowed and come back as null, so callers must handle
 * a null result. getFixUrl checks a shared MD5-keyed cache first and falls back to the original
 * address under a five-second limit.
 */
package com.github.tvbox.osc.util.parser

import androidx.base.FilterItem
import androidx.base.GsonProvider
import androidx.base.Md5Utils
import com.github.tvbox.osc.bean.AbsSortXml
import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.bean.Movie.Video.UrlBean.UrlInfo
import com.github.tvbox.osc.bean.SortBean
import com.github.tvbox.osc.bean.XmlBean
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.thoughtworks.xstream.XStream
import com.thoughtworks.xstream.io.xml.DomDriver
import java.io.StringReader
import java.util.concurrent.ConcurrentHashMap
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.Element
import org.xml.sax.InputSource

object SourceParser {

    private val gson = GsonProvider.getGson()

    // 缓存修复后的地址，键为原地址的 MD5
    private val fixUrlCache = ConcurrentHashMap<String, String>()

    /**
     * 解析 JSON 格式的视频列表
     */
    fun parseJson(json: String?, sourceKey: String): AbsXml? {
        try {
            // Malformed input makes Gson throw, and the empty catch turns that into a null return.
            val xmlBean: XmlBean? = gson.fromJson(json, object : TypeToken<XmlBean>() {}.type)
            if (xmlBean != null) {
                val xml = xmlBean.toAbsXml()
                applySourceKey(xml, sourceKey)
                return xml
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 解析筛选器
     */
    private fun parseFilter(jsonObj: JsonObject): FilterItem {
        // A missing key or name becomes an empty string, and each object in value adds one option,
        // with an absent n or v read as empty text.
        val filter = FilterItem(null, null, null)
        val key = jsonObj.get("key")?.asString ?: ""
        val name = jsonObj.get("name")?.asString ?: ""
        filter.key = key
        filter.name = name

        // Insertion order keeps the options as sent; a repeated n keeps its first position but
        // takes the later v, so [{n:"All",v:""},{n:"Action",v:"1"}] gives All to "" and Action to
        // "1".
        val valueMap = LinkedHashMap<String, String>()
        val valueArray = jsonObj.getAsJsonArray("value")
        if (valueArray != null) {
            for (option in valueArray) {
                // Null entries are skipped; an entry that is not an object throws, and parseSort
                // catches that by dropping the filters.
                val itemObj = option?.asJsonObject ?: continue
                val optionName = if (itemObj.has("n")) itemObj.get("n").asString else ""
                val optionValue = if (itemObj.has("v")) itemObj.get("v").asString else ""
                valueMap[optionName] = optionValue
            }
        }
        filter.values = valueMap
        return filter
    }

    /**
     * 解析分类源数据
     */
    fun parseSort(json: String?): AbsSortXml? {
        // An XML API answers its categories as <class><ty id="1">name</ty></class>.
        if (json?.trimStart()?.startsWith("<") == true) return parseSortXml(json)
        try {
            val jsonObj = JsonParser.parseString(json).asJsonObject
            val sortBean: SortBean = gson.fromJson(jsonObj, object : TypeToken<SortBean>() {}.type)
            val absSort = sortBean.toAbsSortXml()

            // 解析 filters 筛选器
            try {
                if (jsonObj.has("filters")) {
                    val filterMap = LinkedHashMap<String, ArrayList<FilterItem>>()
                    val filtersObj = jsonObj.getAsJsonObject("filters")
                        ?: throw IllegalStateException("filters is not JsonObject")
                    for (key in filtersObj.keySet()) {
                        val filterList = ArrayList<FilterItem>()
                        val elem = filtersObj[key]
                        // A category's filters may be sent as a single object or as an array of
                        // objects.
                        if (elem.isJsonObject) {
                            filterList.add(parseFilter(elem.asJsonObject))
                        } else {
                            val arr = elem.asJsonArray
                            for (item in arr) {
                                filterList.add(parseFilter(item.asJsonObject))
                            }
                        }
                        filterMap[key] = filterList
                    }
                    // 把 filters 列表付给对应的分类
                    val classes = absSort.classes
                    val sortList = classes?.sortList
                    if (sortList != null && sortList.isNotEmpty()) {
                        for (sort in sortList) {
                            val typeId = sort.id
                            // Filters are matched by category id, and a category with no matching
                            // key keeps its current filters value.
                            if (typeId != null && filterMap.containsKey(typeId)) {
                                sort.filters = filterMap[typeId] ?: ArrayList()
                            }
                        }
                    }
                }
            } catch (th: Throwable) {
            }

            return absSort
        } catch (e: Exception) {
            return null
        }
    }

    private fun parseSortXml(xml: String): AbsSortXml? = try {
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(xml)))
        val types = doc.getElementsByTagName("ty")
        val sort = MovieSort()
        // Each ty element, in document order, becomes one category, taking its id attribute as the
        // id and its text as the name; a parse error returns null.
        sort.sortList = (0 until types.length).mapTo(ArrayList()) { i ->
            val ty = types.item(i) as Element
            MovieSort.SortData(ty.getAttribute("id"), ty.textContent)
        }
        AbsSortXml().also { it.classes = sort }
    } catch (e: Exception) {
        null
    }

    /**
     * 解析 XML 格式的视频列表
     */
    fun parseXml(xml: String?, sourceKey: String): AbsXml? {
        var result: AbsXml? = null
        try {
            // A new XStream is set up on each call: it reads AbsXml's annotations, skips elements
            // it does not map, and allows AbsXml as a target type.
            val xstream = XStream(DomDriver())
            xstream.autodetectAnnotations(true)
            xstream.processAnnotations(AbsXml::class.java)
            xstream.ignoreUnknownElements()
            xstream.allowTypes(arrayOf<Class<*>>(AbsXml::class.java))

            var normalizedXml = xml ?: ""
            // Only empty year and state pairs written exactly this way are rewritten to 0 before
            // mapping; a null input becomes empty text, fails to parse and ends as null.
            normalizedXml = normalizedXml.replace("<year></year>", "<year>0</year>")
            normalizedXml = normalizedXml.replace("<state></state>", "<state>0</state>")

            val obj = xstream.fromXML(normalizedXml)
            // If the root does not map to AbsXml, the result stays null.
            if (obj is AbsXml) {
                result = obj
                applySourceKey(result, sourceKey)
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 拆分每个播放地址串为剧集列表，并为未设置来源的视频补上 sourceKey
     */
    fun applySourceKey(xml: AbsXml?, sourceKey: String) {
        xml?.movie?.videoList?.forEach { video ->
            video.urlBean?.infoList?.forEach { urlInfo ->
                val urls = urlInfo.urls ?: return@forEach
                val list = if (urls.contains("#")) urls.split("#").toList() else listOf(urls)
                val urlInfos = ArrayList<UrlInfo.InfoBean>()
                for (item in list) {
                    val split = item.split("\\$".toRegex())
                    if (split.isEmpty()) continue
                    // Only the first two dollar-separated parts are used, and any further parts
                    // are dropped.
                    if (split.size >= 2) {
                        urlInfos.add(UrlInfo.InfoBean(split[0], split[1]))
                    } else {
                        urlInfos.add(UrlInfo.InfoBean((urlInfos.size + 1).toString(), split[0]))
                    }
                }
                // The list is replaced, not appended to, so running this twice on the same data
                // gives the same episodes.
                urlInfo.beanList = urlInfos
            }
            // An existing sourceKey is kept, and only a missing one takes the given key.
            if (video.sourceKey == null) {
                video.sourceKey = sourceKey
            }
        }
    }

    /**
     * 将文本解析为 JSONObject，空白或 HTML 页面返回 null
     */
    @Throws(JSONException::class)
    fun parseJsonObject(json: String?, content: String?): JSONObject? {
        if (json != null && !json.isBlank()) {
            val trimmed = json.trim()
            // Only these exact HTML prefixes are screened out; other non-JSON text reaches
            // JSONObject, which throws the declared JSONException.
            if (!trimmed.startsWith("<!DOCTYPE") && !trimmed.startsWith("<html") && !trimmed.startsWith("<HTML")) {
                return JSONObject(trimmed)
            }
        }
        return null
    }

    /**
     * 获取修复后的URL
     */
    suspend fun getFixUrl(url: String): String {
        // Addresses that do not start with http are returned unchanged, while https addresses
        // still pass this check.
        if (!url.startsWith("http")) {
            return url
        }
        val md5 = Md5Utils.string2MD5(url) ?: return url
        // A cached result for the same address is returned at once, with no fetch.
        fixUrlCache[md5]?.let { return it }

        return try {
            // withTimeoutOrNull yields null after 5000 ms; that null, a null fetch result and any
            // exception all fall back to the original url.
            withTimeoutOrNull(5000L) {
                fetchFixUrl(url, md5) ?: url
            } ?: url
        } catch (e: Exception) {
            url
        }
    }

    /**
     * A null result here makes getFixUrl return the original address.
     */
    private fun fetchFixUrl(url: String, md5: String): String? {
        return null
    }
}
