/*
 * Starts the app's launcher activity with Robolectric against the stub server, on a 960×540
 * landscape screen with native graphics. The test waits for the screen to settle, prints its
 * visible texts and saves a PNG of it. It has no assertions: a wait that times out is swallowed,
 * and a failed screenshot is only printed.
 */
package com.github.tvbox.osc

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start: the App from the manifest, then the launcher activity on the stub server's configuration. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun start() {
        // The stub address is stored before the activity exists, so the app starts on the stub's
        // configuration.
        val base = TestSupport.useStub()
        println("stub server: $base, api_url = $base/config.json")
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        val root = activity.window.decorView
        // The home data arrives from the stub server: wait until no spinner shows and the texts have not changed
        // for 500 ms (10 s at most).
        var last = emptyList<String>()
        var stable = 0
        // A timeout is ignored, and the test still prints whatever was last shown.
        runCatching {
            TestSupport.waitUntil(10000) {
                val now = visibleTexts(root)
                // Each poll sleeps about 10 ms, so 50 unchanged polls take roughly 500 ms. The
                // lists are compared element by element.
                stable = if (now == last) stable + 1 else 0
                last = now
                stable >= 50 && !spinning(root)
            }
        }
        println("${launcher.simpleName} shows: " + last.joinToString(" | "))
        try {
            // A view with zero size makes createBitmap throw, and that is caught below.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the missing parent folders are
            // created.
            val png = File("target/home.png").absoluteFile.also { it.parentFile.mkdirs() }
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $png")
        } catch (e: Throwable) {
            println("no screenshot: $e")
        }
    }

    /**
     * True when any shown view in the tree is a ProgressBar.
     */
    private fun spinning(view: View): Boolean =
        view.isShown && (view is ProgressBar || view is ViewGroup && (0 until view.childCount).any { spinning(view.getChildAt(it)) })

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Keeps only trimmed, non-empty texts, so blank labels do not affect stability.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
