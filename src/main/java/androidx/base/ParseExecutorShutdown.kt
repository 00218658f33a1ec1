package androidx.base

import com.github.tvbox.osc.player.parse.VodParseHelper

/** Queued after a super parse found its address: no more parse work is taken on that executor. */
class ParseExecutorShutdown(private val helper: VodParseHelper, private val id: Int) : Runnable {
    override fun run() {
        helper.executor?.shutdown()
    }
}
