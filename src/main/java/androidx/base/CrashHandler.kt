/*
 * install may be called more than once. Only the first call sets the default handler, and later
 * calls only point it at the new file. The handler appends the time in milliseconds, the thread
 * name and the stack trace, ignores any write error, and then passes the exception to the handler
 * that was there before.
 */
package androidx.base

import android.app.Application
import android.util.Log
import java.io.File

/** Installs a crash handler that appends each uncaught exception to files/crash.log, then hands it on. */
object CrashHandler {
    @Volatile
    private var logFile: File? = null

    @JvmStatic
    fun install(app: Application) {
        val first = logFile == null
        logFile = File(app.filesDir, "crash.log")
        if (!first) return
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            try {
                // The file is read when the crash happens, so it uses the latest install's path.
                logFile?.appendText("${System.currentTimeMillis()} ${thread.name}\n${Log.getStackTraceString(error)}\n")
            } catch (ignored: Exception) {
            }
            previous?.uncaughtException(thread, error)
        }
    }
}
