package com.github.tvbox.osc.ui.dialog

import android.view.View
import androidx.base.BaseDialog
import kotlinx.coroutines.launch

/** Id 1: the backup dialog's "backup now". Id 2: the push dialog's confirm. */
class DialogClickListener(private val dialog: BaseDialog, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            1 -> (dialog as BackupDialog).let { d -> d.scope.launch { backupNowTask(d) } }
            2 -> (dialog as PushDialog).let { d -> d.scope.launch { pushConfirmTask(d) } }
        }
    }
}
