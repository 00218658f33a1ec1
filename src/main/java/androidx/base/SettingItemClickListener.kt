package androidx.base

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.tvbox.osc.ui.activity.SettingActivity

/**
 * Id 29: the settings menu's item click, which shows that page (target is the SettingActivity).
 * Id 0: the settings page's callback; target is the ModelSettingFragment it points at.
 */
class SettingItemClickListener(@JvmField val target: Any, private val id: Int) : BaseQuickAdapter.OnItemChildClickListener, SettingCallback {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (id == 29) (target as SettingActivity).mViewPager.setCurrentItem(position, false)
    }
}
