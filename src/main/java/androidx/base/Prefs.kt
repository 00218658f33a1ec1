package androidx.base

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken

/**
 * The app's persisted key-value settings store. Each value is saved with a one-letter type tag, so
 * Int, Long, Boolean, Float, Double, String and string maps come back with the type they were put.
 */
object Prefs {
    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("ob", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getAllKeys(): Collection<String> = prefs.all.keys

    @JvmStatic
    fun getKeysWithPrefix(prefix: String): List<String> = prefs.all.keys.filter { it.startsWith(prefix) }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, def: T): T {
        val raw = prefs.getString(key, null) ?: return def
        val body = raw.substring(1)
        return when (raw[0]) {
            'I' -> body.toInt()
            'J' -> body.toLong()
            'Z' -> body.toBoolean()
            'F' -> body.toFloat()
            'D' -> body.toDouble()
            'M' -> GsonProvider.getGson().fromJson<HashMap<String, String>>(body, mapType)
            else -> body
        } as T
    }

    @JvmStatic
    fun getHashMap(key: String): HashMap<String, String>? = get<HashMap<String, String>?>(key, null)

    /** A null value deletes the key. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        if (value == null) return delete(key)
        val raw = when (value) {
            is Int -> "I$value"
            is Long -> "J$value"
            is Boolean -> "Z$value"
            is Float -> "F$value"
            is Double -> "D$value"
            is Map<*, *> -> "M" + GsonProvider.getGson().toJson(value)
            else -> "S$value"
        }
        prefs.edit().putString(key, raw).apply()
    }

    @JvmStatic
    fun delete(key: String) {
        prefs.edit().remove(key).apply()
    }

    private val mapType = object : TypeToken<HashMap<String, String>>() {}.type
}
