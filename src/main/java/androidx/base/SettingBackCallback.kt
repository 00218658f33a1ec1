package androidx.base

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.ui.activity.HomeActivity
import com.github.tvbox.osc.ui.activity.SettingActivity

/**
 * Id 8: back on the settings page. When the source address, live address, home site, DNS or language changed
 * since the page opened, home is started again (CLEAR_TOP recreates it) so it loads the new settings.
 */
class SettingBackCallback(private val activity: SettingActivity, private val id: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val changed = activity.apiUrl != Prefs.get("api_url", "") || activity.liveUrl != Prefs.get("live_url", "") ||
            activity.siteKey != ApiConfig.get().getHomeSourceBean().key ||
            activity.dohIndex != Prefs.get("doh_url", 0) || activity.dohHosts != DohHosts.get() || activity.language != Prefs.get("language", 0)
        if (changed) {
            activity.startActivity(Intent(activity, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        activity.finish()
    }
}
