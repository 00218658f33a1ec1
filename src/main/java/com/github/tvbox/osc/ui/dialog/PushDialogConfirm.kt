package com.github.tvbox.osc.ui.dialog

import android.widget.Toast
import androidx.base.HttpHelper
import androidx.base.Prefs
import com.github.tvbox.osc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** Saves the target address and port, then sends this device's source address to the target's /api/updateUrl. */
internal suspend fun pushConfirmTask(dialog: PushDialog) {
    val addr = dialog.etAddr.text.toString().trim()
    val port = dialog.etPort.text.toString().trim()
    Prefs.put("push_addr", addr)
    Prefs.put("push_port", port)
    // -1: the address could not be reached; otherwise the target's HTTP status.
    val code = withContext(Dispatchers.IO) {
        runCatching {
            val url = "http://$addr:$port/api/updateUrl".toHttpUrl().newBuilder()
                .addQueryParameter("url", Prefs.get("api_url", "")).build()
            HttpHelper.getDefaultClient().newCall(Request.Builder().url(url).build()).execute().use { it.code }
        }.getOrDefault(-1)
    }
    val message = when (code) {
        200 -> R.string.push_success
        -1 -> R.string.push_failed_wrong_address
        else -> R.string.push_failed_unsupported
    }
    Toast.makeText(dialog.context, message, Toast.LENGTH_SHORT).show()
    if (code == 200) dialog.dismiss()
}
