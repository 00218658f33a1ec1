package androidx.base

import java.util.concurrent.ThreadFactory

/** Daemon threads for the parse executors. */
class ParseThreadFactory(private val id: Int) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r, "parse-$id").apply { isDaemon = true }
}
