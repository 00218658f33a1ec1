package androidx.base

import android.widget.Toast
import com.github.tvbox.osc.ui.activity.DriveActivity

/** Posted by the drive browser: kind 1 plays [text] as an address, kind 0 toasts it as an error. */
class DriveUrlRunnable(private val activity: DriveActivity, private val text: String, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) DriveActivity.playUrl(activity, text) else Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
