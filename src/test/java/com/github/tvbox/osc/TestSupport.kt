package com.github.tvbox.osc

import android.os.Looper
import androidx.base.HttpHelper
import androidx.base.Prefs
import com.github.tvbox.osc.net.ApiService
import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.stub.StubServer
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/** Shared test helpers: the stub server (started once) and a bounded wait for background work. */
object TestSupport {
    /** The stub server's base URL. */
    val base: String by lazy { StubServer.start(File("stubs/data").absoluteFile) }

    /** Starts the stub server and stores its configuration address as api_url; "home_rec" 2 keeps home's Douban fetch (a fixed internet host) off. */
    fun useStub(): String {
        Prefs.put("api_url", "$base/config.json")
        Prefs.put("home_rec", 2)
        return base
    }

    /** Idles the main looper and sleeps until [cond] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /**
     * Runs [block] while HttpClient's API answers requests to the fixed internet [host] with [body] (counted in the
     * AtomicInteger it gets); loopback requests pass, any other host fails, so no test reaches the internet.
     */
    fun fakeHost(host: String, body: String, block: (AtomicInteger) -> Unit) {
        val lazy = HttpClient::class.java.getDeclaredField("api").apply { isAccessible = true }.get(null)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val real = HttpClient.getApi()
        val calls = AtomicInteger()
        val client = HttpHelper.getDefaultClient().newBuilder().addInterceptor { chain ->
            val request = chain.request()
            val at = request.url.host
            when {
                at == "localhost" || at == "::1" || at.startsWith("127.") -> chain.proceed(request)
                at == host -> Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build().also { calls.incrementAndGet() }
                else -> throw java.io.IOException("no internet in tests: $at")
            }
        }.build()
        value.set(lazy, Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(ScalarsConverterFactory.create()).build().create(ApiService::class.java))
        try {
            block(calls)
        } finally {
            value.set(lazy, real)
        }
    }
}
