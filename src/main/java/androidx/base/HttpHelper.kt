/*
 * Builds a single OkHttp client on the first getDefaultClient call, with a 10-second connect
 * timeout and a 15-second read timeout. Every caller shares that same client.
 */
package androidx.base

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** Holds the app's shared OkHttp client. */
object HttpHelper {
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun getDefaultClient(): OkHttpClient = client
}
