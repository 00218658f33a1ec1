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
class SettingBackCallback(private val b: SettingActivity, private val a: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val changed = b.apiUrl != Prefs.get("api_url", "") || b.liveUrl != Prefs.get("live_url", "") ||
            b.siteKey != ApiConfig.get().getHomeSourceBean().key ||
            b.dohIndex != Prefs.get("doh_url", 0) || b.dohHosts != DohHosts.a() || b.language != Prefs.get("language", 0)
        if (changed) {
            b.startActivity(Intent(b, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        b.finish()
    }
}
