package androidx.base

import com.github.tvbox.osc.api.ApiConfig
import org.json.JSONObject

/** Super parse: tries every configured parser on the play address. */
object SuperParse {
    /**
     * jxs: parser name -> {url, type, ext}. Returns the first JSON parser's answer (url, header,
     * jxFrom), else the first web parser's page to sniff (parse = 1), else an empty object.
     */
    @JvmStatic
    fun parse(jxs: LinkedHashMap<*, *>, key: String, url: String): JSONObject {
        var web: JSONObject? = null
        for ((name, value) in jxs) {
            val parser = value as? Map<*, *> ?: continue
            val parserUrl = parser["url"] as? String ?: continue
            when (parser["type"]) {
                "1" -> ApiConfig.get().spider.jsonParse("$name", parserUrl, url)?.let { return it }
                "0" -> if (web == null) web = JSONObject().put("url", parserUrl + url).put("parse", 1).put("jxFrom", name)
            }
        }
        return web ?: JSONObject()
    }
}
