package com.github.tvbox.osc.ui.dialog

import androidx.base.ob
import androidx.base.tt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows this device's push address and the target address and port saved last time. */
internal suspend fun onCreateTask(dialog: PushDialog) {
    val current = withContext(Dispatchers.IO) { runCatching { tt.get().c(false) }.getOrDefault("") }
    dialog.etCurrent.text = current
    dialog.etAddr.setText(ob.get("push_addr", ""))
    dialog.etPort.setText(ob.get("push_port", ""))
}
