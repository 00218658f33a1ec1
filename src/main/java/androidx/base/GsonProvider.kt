package androidx.base

import com.google.gson.Gson

/** One Gson shared by the parsers and the key-value store. */
object GsonProvider {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
