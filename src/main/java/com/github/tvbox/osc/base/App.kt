/*
 * Serves as the app's Application class and sets up process-wide services once, in the main
 * process only. onCreate installs crash handling, then checks the process name and returns early
 * in any other process. Otherwise it opens Prefs, fills in missing default settings, and starts
 * the control server, web server and startup tasks. It then sets the locale, LoadSir callbacks and
 * AutoSize units. The companion object keeps static fields for Java callers and forwards its
 * static helpers to one AppServices instance, while the memory callbacks clear or trim Glide's
 * memory cache.
 */
package com.github.tvbox.osc.base

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import androidx.base.ErrorCallback
import androidx.base.LoadingCallback
import androidx.base.LocaleHelper
import androidx.base.AppContext
import androidx.base.SizeUtils
import androidx.base.StartupTask
import androidx.base.AppServices
import androidx.base.Prefs
import androidx.base.ControlServer
import androidx.base.SubtitleSettings
import androidx.base.AppPrefs
import androidx.base.FontSetupTask
import androidx.base.CrashHandler
import com.bumptech.glide.Glide
import com.github.tvbox.osc.R
import com.kingja.loadsir.core.LoadSir
import com.p2p.P2PClass
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits

class App : Application() {

    /**
     * Builds an asynchronous Handler on the main looper. From API 28 this uses the public
     * createAsync; on older releases it calls the three-argument constructor (Looper, Callback,
     * async) by reflection with async set to true.
     */
    val mainHandler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler.createAsync(Looper.getMainLooper())
    } else {
        try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
                .newInstance(Looper.getMainLooper(), null, true) as Handler

        } catch (ignored: IllegalAccessException) {
            // If the constructor cannot be found, reached or instantiated, a plain Handler on the
            // main looper is used, so its messages are not asynchronous.
            Handler(Looper.getMainLooper())
        } catch (ignored: InstantiationException) {
            Handler(Looper.getMainLooper())
        } catch (ignored: NoSuchMethodException) {
            Handler(Looper.getMainLooper())
        } catch (e: InvocationTargetException) {
            // Runtime exceptions and errors from the constructor are rethrown unchanged. Any other
            // cause is wrapped in a RuntimeException.
            when (val cause = e.cause) {
                is RuntimeException -> throw cause
                is Error -> throw cause
                else -> {
                    throw RuntimeException(cause)
                }
            }
        }
    }

    fun setupFont() {
        // Prefers the app-specific external files directory and falls back to internal filesDir
        // when getExternalFilesDir returns null.
        val filesDir: String = this.getExternalFilesDir(null)?.absolutePath ?: this.filesDir.absolutePath
        val fontFile = File("${filesDir}/tvbox.ttf")
        // Nothing is installed when tvbox.ttf is absent, so viewPump keeps its previous value.
        if (fontFile.exists()) {
            val builder = ViewPump.builder()
            builder.addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath(fontFile.absolutePath)
                        .setFontAttrId(R.attr.fontPath)
                        .build()
                )
            )
            // The built ViewPump is both initialised globally and kept in the static viewPump
            // field.
            viewPump = builder.build().also { ViewPump.init(it) }
        }
    }

    // Writes the default value of every setting that is not stored yet
    private fun initSettings() {
        val allKeys = Prefs.getAllKeys()
        val defaults = arrayOf(
            "debug_open" to false,
            "home_rec" to 0,
            "home_num" to 4,
            "show_preview" to true,
            "play_scale" to 0,
            "background_play_type" to 0,
            "play_type" to 2,
            "play_render" to 1,
            "ijk_codec" to "\u786c\u89e3\u7801",
            "language" to 0,
            "theme_select" to 0,
            "search_view" to 1,
            "fast_search_mode" to true,
            "parse_webview" to true,
            "doh_url" to 0
        )
        // Only keys missing from the snapshot taken above are written, so a stored value such as
        // home_num 6 is kept instead of being reset to 4. The values mix Boolean, Int and String
        // types.
        for ((key, value) in defaults) {
            if (!allKeys.contains(key)) {
                Prefs.put(key, value)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // instance is assigned first, so it is set even in secondary processes that return early
        // below.
        instance = this
        CrashHandler.install(this)

        // only initialise in the app's main process
        val currentPid = Process.myPid()
        // Defaults to true, so a null process list or any exception from the lookup counts as the
        // main process. If the current pid is not in the list, firstOrNull gives null, which does
        // not equal packageName, and onCreate returns.
        var isRunOnMainProc = true
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (activityManager != null) {
            isRunOnMainProc = try {
                val processes = activityManager.runningAppProcesses
                if (processes != null) {
                    processes.firstOrNull { it.pid == currentPid }?.processName == packageName
                } else {
                    true
                }
            } catch (e: Exception) {
                true
            }
        }
        if (!isRunOnMainProc) return
        // Must run before any Prefs.get or Prefs.put, including initSettings.
        Prefs.init(AppContext.get())
        // On first launch the key is not stored yet, so this read yields false. initSettings only
        // writes the default later.
        val debug = Prefs.get("debug_open", false)

        if (debug) {
            // Any failure while setting the StrictMode policies is swallowed and startup
            // continues.
            try {
                StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder()
                        .detectNetwork()
                        .detectDiskReads()
                        .detectDiskWrites()
                        .detectCustomSlowCalls()
                        .penaltyLog() //在Logcat 中打印日志
                        .penaltyFlashScreen()
                        .build()
                )
                StrictMode.setVmPolicy(
                    StrictMode.VmPolicy.Builder()
                        .detectLeakedSqlLiteObjects()
                        .detectLeakedClosableObjects()
                        .detectActivityLeaks()
                        .detectLeakedRegistrationObjects()
                        .penaltyLog()
                        .build()
                )
            } catch (e: java.lang.Exception) {
            }
        }
        getGlobalExecutor()
        SubtitleSettings.initSubtitleColor(this)
        // Runs after Prefs.init, because it reads and writes Prefs.
        initSettings()
        SizeUtils.debug = false
        ControlServer.init(this)
        startWebserver()
        getGlobalExecutor().execute(StartupTask(0))
        getGlobalExecutor().execute(StartupTask(1))

        // A stored language of 0 (also the default written by initSettings) selects "zh". Any
        // other value passes an empty locale string.
        if (debug) {
            if (Prefs.get(
                    "language",
                    0
                ) == 0
            ) LocaleHelper.setLocale(
                this, "zh"
            ) else LocaleHelper.setLocale(
                this, ""
            )
        } else {
            if (Prefs.get(
                    "language",
                    0
                ) == 0
            ) LocaleHelper.setLocale(
                this, "zh"
            ) else LocaleHelper.setLocale(
                this, ""
            )
        }

        // Registers the loading and error callbacks on LoadSir's global builder. commit applies
        // them as the app-wide defaults.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .commit()

        // Turns off dp and sp adaptation and uses millimetre subunits only. isCustomFragment lets
        // fragments take part in custom adaptation.
        val screenConfig = AutoSizeConfig.getInstance().init(this)
        screenConfig.isCustomFragment = true
        val units = screenConfig.unitsManager
        units.supportDP = false
        units.supportSP = false
        units.supportSubunits = Subunits.MM

        getGlobalExecutor().execute(FontSetupTask(this, 4))
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Clears Glide's in-memory caches when the whole system is low on memory.
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Levels 60 and up go through the same call as onLowMemory. Levels 40 to 59 are passed
        // through to Glide's onTrimMemory. Levels below 40 (UI hidden 20, running 5 to 15) are
        // ignored.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            Glide.get(this).clearMemory()
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            Glide.get(this).onTrimMemory(level)
        }
    }

    companion object {
        @JvmField
        var instance: App? = null

        @JvmField
        var burl: String? = null

        @Volatile
        @JvmField
        var p2pClient: P2PClass? = null

        @JvmField
        var serverUrl: String? = null

        @JvmField
        var prefs: AppPrefs? = null

        @Volatile
        @JvmField
        var globalExecutor: ThreadPoolExecutor? = null

        @JvmField
        var viewPump: ViewPump? = null

        // does the work behind the static helpers below
        private val delegate = AppServices()

        /**
         * Each static helper below only forwards to the single shared delegate. The delegate's
         * returned value or behaviour is passed back unchanged.
         */
        @JvmStatic
        fun getGlobalExecutor(): ExecutorService {
            return delegate.getGlobalExecutor()
        }

        @JvmStatic
        fun getInstance(): App {
            return delegate.getInstance()
        }

        @JvmStatic
        fun getp2p(): P2PClass? {
            return delegate.getp2p()
        }

        @JvmStatic
        fun post(runnable: Runnable) {
            delegate.post(runnable)
        }

        @JvmStatic
        fun startWebserver() {
            delegate.startWebserver()
        }

        @JvmStatic
        fun post(runnable: Runnable, delayMillis: Long) {
            delegate.post(runnable, delayMillis)
        }
    }
}
