/*
 * Builds a zero-argument callable that, depending on type, casts the stored activity to the
 * collect or history screen, replaces that screen's adapter data with an empty list and starts the
 * coroutine block the screen supplies.
 */
package com.github.tvbox.osc.ui.activity

import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.base.BaseActivity
import kotlinx.coroutines.launch

// Empties the collect (type 0) or history list and starts the matching cleanup
class ClearListAction(val activity: BaseActivity, val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // The cast throws if type 0 comes with an activity other than CollectActivity;
                // every other type needs a HistoryActivity.
                with(activity as CollectActivity) {
                    collectAdapter.setNewData(ArrayList())
                    // collectInitView() supplies the coroutine body itself; it runs in the
                    // activity's lifecycleScope and is cancelled when that activity is destroyed.
                    lifecycleScope.launch(block = collectInitView())
                }

            }
            else -> {
                with(activity as HistoryActivity) {
                    historyAdapter.setNewData(ArrayList())
                    lifecycleScope.launch(block = historyInitView())
                }
            }
        }
        // Unit is returned only to meet the () -> Any signature.
        return Unit
    }
}
