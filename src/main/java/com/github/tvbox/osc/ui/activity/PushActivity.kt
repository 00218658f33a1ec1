/*
 * Shows the local control server's address and a matching QR code so a phone on the same network
 * can reach it, plus a button that opens the detail screen using the clipboard text as the item
 * id. A lifecycle coroutine started in init fetches the address on the IO dispatcher, then renders
 * the bitmap on the Default dispatcher. Views are updated only back on the main thread, after
 * checking that the activity is still alive. A failed lookup leaves the text showing an empty
 * address; a failed render leaves the image unset.
 */
package com.github.tvbox.osc.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.base.SizeUtils
import androidx.base.QrCodeHelper
import androidx.base.ControlServer
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushActivity : BaseActivity() {
    lateinit var tvAddress: TextView
    lateinit var ivQRCode: ImageView
    override fun getLayoutId(): Int = R.layout.activity_push
    override fun init() {
        ivQRCode = findViewById(R.id.ivQRCode)
        tvAddress = findViewById(R.id.tvAddress)
        // The QR image is square. It is 300 dp converted to pixels for this screen, so 600 px at
        // density 2.
        val size = SizeUtils.dp2px(this, 300f)
        lifecycleScope.launch {
            val address = withContext(Dispatchers.IO) {
                try {
                    // Any exception from the lookup becomes an empty address, which also skips QR
                    // generation below.
                    ControlServer.get().getAddress(false)
                } catch (th: Throwable) {
                    ""
                }
            }
            // The activity may have finished during the IO call; its views are not touched then.
            if (isFinishing || isDestroyed) return@launch
            tvAddress.text = "远程填写：手机连接同一个网络扫描二维码或者访问地址\n$address"
            // With no address, the instruction text is still shown but no bitmap is built.
            if (address.isEmpty())
                return@launch
            val bitmap = withContext(Dispatchers.Default) {
                try {
                    QrCodeHelper.generateBitmap(address, size, size, 4)
                } catch (th: Throwable) {
                    null
                }
            }
            // A null bitmap means generation threw.
            if (isFinishing || isDestroyed || bitmap == null)
                return@launch
            ivQRCode.setImageBitmap(bitmap)
        }
        findViewById<View>(R.id.pushLocal).setOnClickListener { openFromClipboard(this) }
    }

    /**
     * Only the first clip item is read, and its trimmed text is used as the "id" extra. A missing
     * clip, an empty clip or an item without text opens nothing. Any exception is swallowed.
     */
    fun openFromClipboard(activity: PushActivity) {
        try {
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.run {
                primaryClip?.let {
                    if (it.itemCount > 0) {
                        it.getItemAt(0).text?.toString()?.trim()?.let { url ->
                            val intent = Intent(activity.mContext, DetailActivity::class.java)
                            intent.putExtra("id", url)
                            intent.putExtra("sourceKey", "push_agent")
                            // CLEAR_TOP brings back an existing DetailActivity in the task,
                            // finishing the activities above it, instead of stacking another copy.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            activity.startActivity(intent)
                        }
                    }
                }
            }
        } catch (th: Throwable) {
        }
    }
}
