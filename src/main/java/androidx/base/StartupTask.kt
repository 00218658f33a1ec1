package androidx.base

import com.bumptech.glide.Glide
import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.net.HttpClient

/** Start-up background tasks: 0 builds the shared HTTP client, 1 sets up Glide (with the app's Glide module). */
class StartupTask(private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> HttpClient.getClient()
            else -> Glide.get(App.getInstance())
        }
    }
}
