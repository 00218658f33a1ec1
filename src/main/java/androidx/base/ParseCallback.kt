package androidx.base

import android.os.Handler
import kotlinx.coroutines.CoroutineScope

/** The play screen as the parse helper sees it. */
interface ParseCallback {
    /** Shows a status line; loading shows the spinner, error marks it as a failure. */
    fun showMessage(msg: String, loading: Boolean, error: Boolean)

    fun scope(): CoroutineScope

    fun showError(msg: String)

    /** Plays a resolved address with its request headers. */
    fun playUrl(url: String, headers: Map<String, String>?)

    /** Stops loading/sniffing state. */
    fun clearState()

    /** Sniffs the play address out of a web page. */
    fun play(url: String)

    /** Receives the timeout messages (100: sniffing). */
    fun handler(): Handler?

    fun log(msg: String)
}
