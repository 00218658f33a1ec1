package com.github.tvbox.osc

import android.os.Looper
import androidx.base.ob
import com.github.tvbox.osc.stub.StubServer
import java.io.File
import org.robolectric.Shadows.shadowOf

/** Shared test helpers: the stub server (started once) and a bounded wait for background work. */
object TestSupport {
    /** The stub server's base URL. */
    val base: String by lazy { StubServer.start(File("stubs/data").absoluteFile) }

    /** Starts the stub server and stores its configuration address as api_url; "home_rec" 2 keeps home's Douban fetch (a fixed internet host) off. */
    fun useStub(): String {
        ob.put("api_url", "$base/config.json")
        ob.put("home_rec", 2)
        return base
    }

    /** Idles the main looper and sleeps until [cond] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $timeoutMs ms")
            Thread.sleep(10)
        }
    }
}
