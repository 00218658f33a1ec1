/*
 * Switches the settings pager, without animation, to the page of the menu item that becomes
 * selected. Pre-selection and clicks do nothing.
 */
package androidx.base

import android.view.View
import com.github.tvbox.osc.ui.activity.SettingActivity
import com.owen.tvrecyclerview.widget.TvRecyclerView

/** Id 24: focusing a settings menu item shows its page. */
class SettingMenuSelectListener(private val activity: SettingActivity, private val id: Int) : TvRecyclerView.OnItemListener {
    override fun onItemPreSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {}

    override fun onItemSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
        // A negative position leaves the page unchanged.
        if (position >= 0) activity.mViewPager.setCurrentItem(position, false)
    }

    override fun onItemClick(parent: TvRecyclerView?, itemView: View?, position: Int) {}
}
