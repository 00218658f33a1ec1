/*
 * Flips the danmu setting of a ModelSettingFragment on each click and updates its label. The new
 * value is saved on an IO coroutine and also broadcast over EventBus.
 */
package com.github.tvbox.osc.ui.fragment

import android.view.View
import androidx.base.ClickChecker
import androidx.base.MessageEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DanmuSwitchClickListener(val fragment: ModelSettingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickChecker.check(view)
        fragment.danmuSwitch = !fragment.danmuSwitch
        fragment.tvDanmuSwitch.text = if (fragment.danmuSwitch) "开启" else "关闭"
        // The state is captured once, so the background save and the event carry this click's
        // value.
        val newState = fragment.danmuSwitch
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            saveDanmuOpen(newState)
        }
        // Posted at once, without waiting for saveDanmuOpen to finish.
        EventBus.getDefault().post(MessageEvent(19, 4, 0, newState))
    }
}
