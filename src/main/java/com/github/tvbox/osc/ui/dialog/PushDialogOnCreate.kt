package com.github.tvbox.osc.ui.dialog

import androidx.base.Prefs
import androidx.base.ControlServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows this device's push address and the target address and port saved last time. */
internal suspend fun onCreateTask(dialog: PushDialog) {
    val current = withContext(Dispatchers.IO) { runCatching { ControlServer.get().getAddress(false) }.getOrDefault("") }
    dialog.etCurrent.text = current
    dialog.etAddr.setText(Prefs.get("push_addr", ""))
    dialog.etPort.setText(Prefs.get("push_port", ""))
}
