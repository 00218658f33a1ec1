package androidx.base

import com.github.tvbox.osc.base.App

/** Start-up background task 4: installs the custom font (files/tvbox.ttf) when there is one. */
class FontSetupTask(private val app: App, private val id: Int) : Runnable {
    override fun run() {
        app.setupFont()
    }
}
