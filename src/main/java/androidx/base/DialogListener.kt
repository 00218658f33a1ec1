package androidx.base

import android.content.Intent
import com.github.tvbox.osc.ui.activity.HomeActivity
import com.github.tvbox.osc.ui.activity.SettingActivity

/** The buttons of the home load error dialog: positive retries, or opens the settings when a source must be configured. */
class DialogListener(
    private val activity: HomeActivity,
    private val needConfig: Boolean,
    private val onRetry: () -> Unit,
    private val onCancel: () -> Unit
) {
    fun onPositive() {
        if (needConfig) {
            activity.startActivity(Intent(activity, SettingActivity::class.java))
        } else {
            onRetry()
        }
    }

    fun onNegative() {
        onCancel()
    }
}
