/*
 * Lazily creates shared objects and keeps them in App's fields, checking once without a lock and
 * again under a lock on this instance. It also posts runnables to App's mainHandler.
 * startWebserver needs ControlServer.init to have run first, because get() throws otherwise.
 */
package androidx.base

import com.github.tvbox.osc.base.App
import com.p2p.P2PClass
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Does the work behind App's static helpers: the shared executor, the P2P client, main-thread posts and the web server. */
class AppServices {

    fun getGlobalExecutor(): ExecutorService {
        App.globalExecutor?.let { return it }
        synchronized(this) {
            return App.globalExecutor ?: run {
                // The pool has at least two threads; with eight cores it is a fixed pool of eight.
                // Because the queue is unbounded, extra tasks wait instead of adding threads.
                val threads = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
                ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, LinkedBlockingQueue()).also {
                    // Idle threads, core ones included, end after 30 seconds.
                    it.allowCoreThreadTimeOut(true)
                    App.globalExecutor = it
                }
            }
        }
    }

    fun getInstance(): App = App.instance!!

    fun getp2p(): P2PClass? {
        App.p2pClient?.let { return it }
        synchronized(this) {
            // Only the first caller to get here creates the client; later callers get the stored
            // one.
            return App.p2pClient ?: P2PClass().also { App.p2pClient = it }
        }
    }

    fun post(runnable: Runnable) {
        getInstance().mainHandler.post(runnable)
    }

    fun post(runnable: Runnable, delayMillis: Long) {
        getInstance().mainHandler.postDelayed(runnable, delayMillis)
    }

    fun startWebserver() {
        ControlServer.get().start()
    }
}
