package androidx.base

import org.json.JSONObject

object JsonMapper {
    /** The reply's "header" object as an HTTP header map (empty when absent). */
    @JvmStatic
    fun toMap(json: JSONObject): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        val header = json.optJSONObject("header") ?: return map
        for (key in header.keys()) map[key] = header.optString(key)
        return map
    }
}
