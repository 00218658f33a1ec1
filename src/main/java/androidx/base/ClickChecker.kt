package androidx.base

import android.os.SystemClock
import android.view.View
import java.lang.ref.WeakReference

/** Tells a repeated click on the same view within 500 ms (a double click) from a new one. */
object ClickChecker {
    private var lastView = WeakReference<View>(null)
    private var lastTime = 0L

    @JvmStatic
    fun check(view: View): Boolean {
        val now = SystemClock.uptimeMillis()
        val repeated = lastView.get() === view && now - lastTime < 500
        lastView = WeakReference(view)
        lastTime = now
        return repeated
    }
}
