/*
 * Base class for the app's screens. In onCreate it measures the screen's aspect ratio once per
 * process, applies the current theme before the layout is set, inflates the subclass layout,
 * registers the activity with ActivityTracker and then calls the subclass's init. getResources
 * rescales display metrics so that layouts are sized against a 1280dp-wide or 720dp-tall design.
 * onResume recreates the activity when the theme index has changed since creation; otherwise it
 * hides the status bar and reapplies the wallpaper, whose decoded drawable is cached in companion
 * fields shared by every instance. The LoadSir helpers only take effect after bindLoadSir has
 * registered a view.
 */
package com.github.tvbox.osc.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.base.ActivityTracker
import androidx.base.ErrorCallback
import androidx.base.LoadingCallback
import androidx.base.LocaleHelper
import androidx.base.PathUtils
import androidx.base.ReloadListener
import androidx.base.ScreenSizeHelper
import androidx.base.Prefs
import androidx.base.ThemeHelper
import androidx.base.ThemeState
import androidx.base.WallpaperUtils
import androidx.base.WindowInsetsHelper
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.File
import kotlin.math.max
import kotlin.math.min
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.DisplayMetricsInfo
import me.jessyan.autosize.internal.CustomAdapt
import me.jessyan.autosize.utils.Preconditions
import xyz.doikki.videoplayer.util.CutoutUtil

/**
 * Subclasses supply getLayoutId and init. The CustomAdapt overrides are final, so every screen
 * follows the same design-size rule.
 */
abstract class BaseActivity : AppCompatActivity(), CustomAdapt {

    companion object {
        @JvmField
        protected var globalWp: BitmapDrawable? = null
        // 缓存上次加载的壁纸标识（最后修改时间 + 模糊开关），避免重复加载
        @Volatile
        private var wallpaperKey: String? = null

        /**
         * The value -100 means the ratio has not been measured yet. onCreate fills it in while it
         * is negative, and until then isDesignBaseOnWidth returns true.
         */
        var aspectRatio: Float = -100f
        private val themeState = ThemeState()

        @JvmStatic
        fun getThemeIndex(): Int {
            return themeState.getThemeIndex()
        }

        @JvmStatic
        fun invalidateThemeIndex() {
            themeState.invalidateThemeIndex()
        }

        @JvmStatic
        fun isEdgeToEdgeEnabled(context: Context): Int {
            return themeState.isEdgeToEdgeEnabled(context)
        }
    }

    @JvmField
    protected var mContext: Context? = null
    private var loadService: LoadService<*>? = null
    /**
     * Holds -1 until onCreate runs. onResume skips the theme-change check while this is negative.
     */
    private var activityThemeIndex = -1

    final override fun getDesignDimension(): Float {
        return if (isDesignBaseOnWidth()) {
            1280f
        } else {
            720f
        }
    }

    final override fun isDesignBaseOnWidth(): Boolean {
        // A 1920x1080 screen has a ratio of about 1.78, so it scales by width against 1280dp. A
        // 3840x960 screen has a ratio of 4.0, so it scales by height against 720dp.
        return !(aspectRatio >= 4f)
    }

    final override fun getResources(): Resources? {
        // Off the main thread, the metrics are returned as they are, without rescaling.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 主线程中按设计尺寸重新换算屏幕密度
            if (AutoSizeConfig.getInstance().appContext == null) {
                Preconditions.checkNotNull(AutoSizeConfig.getInstance().appContext, "Please call the AutoSizeConfig#init() first")
                return null
            }
            val resources = super.getResources()
            var sizeInDp = getDesignDimension()
            if (sizeInDp <= 0f) {
                val designSize: Int
                if (isDesignBaseOnWidth()) {
                    designSize = AutoSizeConfig.getInstance().designWidthInDp
                    if (designSize <= 0) {
                        Preconditions.checkArgument(false, "you must set design_width_in_dp  in your AndroidManifest file")
                        return null
                    }
                } else {
                    designSize = AutoSizeConfig.getInstance().designHeightInDp
                    if (designSize <= 0) {
                        Preconditions.checkArgument(false, "you must set design_height_in_dp  in your AndroidManifest file")
                        return null
                    }
                }
                sizeInDp = designSize.toFloat()
            }
            val baseOnWidth = isDesignBaseOnWidth()
            if (resources == null) {
                Preconditions.checkNotNull(resources, "resources == null")
                return null
            }
            Preconditions.checkMainThread()
            // 缓存键：低 30 位由设计尺寸、屏幕尺寸和初始缩放密度得出，0x40000000 表示按宽度适配，最高位表示 useDeviceSize
            var key = Math.round(
                (sizeInDp + sizeInDp + (if (baseOnWidth) AutoSizeConfig.getInstance().screenWidth else AutoSizeConfig.getInstance().getScreenHeight())) *
                    AutoSizeConfig.getInstance().initScaledDensity
            ) and 0x3fffffff
            if (baseOnWidth) {
                key = key or 0x40000000
            }
            // The top bit separates the device-size and non-device-size variants, so the two never
            // share a cache entry.
            key = if (AutoSizeConfig.getInstance().useDeviceSize) {
                key or 0x80000000.toInt()
            } else {
                key and 0x7fffffff
            }
            val cache = AutoSizeCompat.cache
            val info = cache.get(key) as DisplayMetricsInfo?
            val density: Float
            val scaledDensity: Float
            val densityDpi: Int
            val xdpi: Float
            // On a cache miss, the values are computed and stored. For example, a width of 1920
            // over 1280dp gives a density of 1.5 and a densityDpi of 160*1.5 = 240, and
            // scaledDensity keeps the original font-to-density ratio.
            if (info == null) {
                density = (if (baseOnWidth) AutoSizeConfig.getInstance().screenWidth else AutoSizeConfig.getInstance().getScreenHeight()) * 1.0f / sizeInDp
                scaledDensity = AutoSizeConfig.getInstance().initScaledDensity * 1.0f / AutoSizeConfig.getInstance().initDensity * density
                densityDpi = (DisplayMetrics.DENSITY_DEFAULT * density).toInt()
                val screenWidthDp = (AutoSizeConfig.getInstance().screenWidth / density).toInt()
                val screenHeightDp = (AutoSizeConfig.getInstance().getScreenHeight() / density).toInt()
                xdpi = (if (baseOnWidth) AutoSizeConfig.getInstance().screenWidth else AutoSizeConfig.getInstance().getScreenHeight()) * 1.0f / sizeInDp
                cache.put(key, DisplayMetricsInfo(density, densityDpi, screenWidthDp, scaledDensity, xdpi, screenHeightDp))
            } else {
                density = info.density
                densityDpi = info.densityDpi
                scaledDensity = info.scaledDensity
                xdpi = info.xdpi
            }
            AutoSizeCompat.applyDensity(resources.displayMetrics, density, densityDpi, scaledDensity, xdpi)
            val appContext = AutoSizeConfig.getInstance().appContext
            if (appContext == null) {
                Preconditions.checkNotNull(appContext, "Please call the AutoSizeConfig#init() first")
                return null
            }
            // The same density is written into the application context's metrics, so views
            // inflated through either context get the same scale.
            AutoSizeCompat.applyDensity(appContext.resources.displayMetrics, density, densityDpi, scaledDensity, xdpi)
            val extraMetrics = AutoSizeCompat.getExtraMetrics(resources)
            val metricsContext = AutoSizeConfig.getInstance().appContext
            if (metricsContext == null) {
                Preconditions.checkNotNull(metricsContext, "Please call the AutoSizeConfig#init() first")
                return null
            }
            val appExtraMetrics = AutoSizeCompat.getExtraMetrics(metricsContext.resources)
            // The extra metrics objects are only adjusted when AutoSizeCompat returns them as
            // non-null.
            if (extraMetrics != null) {
                AutoSizeCompat.applyDensity(extraMetrics, density, densityDpi, scaledDensity, xdpi)
            }
            if (appExtraMetrics != null) {
                AutoSizeCompat.applyDensity(appExtraMetrics, density, densityDpi, scaledDensity, xdpi)
            }
        }
        return super.getResources()
    }

    abstract fun getLayoutId(): Int

    fun hideSystemBars(showNavigation: Boolean) {  // 隐藏状态栏，showNavigation 为 false 时同时隐藏导航栏
        // On API 30 and above, the window insets controller is used. If there is no controller,
        // the method returns silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController ?: return
            val typesToHide: Int = if (showNavigation) {
                WindowInsets.Type.statusBars()
            } else {
                WindowInsets.Type.statusBars() or
                WindowInsets.Type.navigationBars()
            }
            controller.hide(typesToHide)
            WindowInsetsHelper.applyBehavior(controller)
        } else {
            // The immersive flags are ORed onto the existing visibility flags, so flags set
            // elsewhere are kept.
            var uiFlags: Int = window.decorView.systemUiVisibility
            if (showNavigation) {
                // 仅隐藏状态栏 — 保留导航栏可见
                uiFlags = uiFlags or (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LOW_PROFILE)
            } else {
                // 隐藏状态栏 + 导航栏
                uiFlags = uiFlags or (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
            window.decorView.systemUiVisibility = uiFlags
        }
    }

    abstract fun init()

    fun openActivity(activityClass: Class<*>) {
        // mContext is null before onCreate and after onDestroy, so calls made then do nothing.
        val context = mContext ?: return
        this.startActivity(Intent(context, activityClass))
    }

    fun openActivityWithBundle(activityClass: Class<*>, bundle: Bundle) {
        val context = mContext ?: return
        // When the "background_play_type" preference is 2, opening a DetailActivity (or one of its
        // subclasses) first finishes every open activity whose class is exactly DetailActivity,
        // with no animation. This keeps a single detail screen in the stack.
        if (DetailActivity::class.java.isAssignableFrom(activityClass)) {
            if (Prefs.get(
                    "background_play_type",
                    0
                ) == 2
            ) {
                for (activity in ActivityTracker.getStack()) {
                    if (activity.javaClass == DetailActivity::class.java) {
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                }
            }
        }
        val intent = Intent(context, activityClass)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    final override fun attachBaseContext(context: Context) {
        // The context is wrapped with ViewPump only when App.viewPump is set. LocaleHelper then
        // applies a language code chosen from the "language" preference.
        super.attachBaseContext(
            LocaleHelper.onAttach(
                if (App.viewPump != null) ViewPumpContextWrapper.wrap(
                    context
                ) else context,
                if (Prefs.get("language", 0) == 0) "zh" else ""
            )
        )
    }

    fun bindLoadSir(view: View) {
        // Only the first view is registered. Later calls keep the existing LoadService.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register(view, ReloadListener(0))
        }
    }

    fun showLoading() {
        // Every show* call does nothing until bindLoadSir has run, and again after onDestroy
        // clears loadService.
        loadService?.showCallback(LoadingCallback::class.java)
    }

    fun showError() {
        loadService?.showCallback(ErrorCallback::class.java)
    }

    fun showEmpty() {
        loadService?.showCallback(ErrorCallback::class.java)
    }

    fun showSuccess() {
        loadService?.showSuccess()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // 首次创建时计算屏幕长宽比
        try {
            // Because aspectRatio lives in the companion, it is measured only once per process. If
            // measuring throws, it stays negative and is retried on the next onCreate.
            if (aspectRatio < 0f) {
                val screenSize = ScreenSizeHelper.getScreenSize(this)
                val width = screenSize.first
                val height = screenSize.second
                aspectRatio = max(width, height).toFloat() / min(width, height).toFloat()
            }
        } catch (e: Throwable) {
        }
        // 在 setContentView 之前应用主题
        activityThemeIndex = getThemeIndex()
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // pick it up. The index is remembered for the check in onResume.
        ThemeHelper.applyTheme(this, activityThemeIndex)
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        // A layout id of 0 or below skips setContentView, so a subclass can build its content in
        // init.
        if (layoutId > 0) {
            setContentView(layoutId)
        }
        mContext = this
        CutoutUtil.adaptCutoutAboveAndroidP(this, true)
        // The activity is added after the content is set and before init runs, and onDestroy
        // removes it again.
        ActivityTracker.activities.add(this)
        init()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    public override fun onDestroy() {
        super.onDestroy()
        ActivityTracker.activities.remove(this)
        loadService = null
        mContext = null
    }

    public override fun onResume() {
        super.onResume()
        // 主题已变化时重建 Activity，以重新应用主题
        val currentIndex = getThemeIndex()
        // The activity is recreated when the global theme index differs from the one applied in
        // onCreate. The method returns early because this instance is about to be replaced.
        if (activityThemeIndex >= 0 && currentIndex != activityThemeIndex) {
            recreate()
            return
        }
        // Hiding the bars on every resume restores immersive mode after dialogs or other
        // activities have shown them.
        hideSystemBars(true)
        // 刷新背景壁纸
        applyWallpaper(false)
    }

    /**
     * 应用或刷新背景壁纸
     * @param forceReload 是否忽略缓存强制重新加载壁纸
     */
    fun applyWallpaper(forceReload: Boolean) {
        // The wallpaper is read from a fixed file named wp in the app's files directory. When that
        // file is missing, both caches are cleared.
        val wallpaperFile = File(PathUtils.join(filesDir.absolutePath, "/wp"))
        if (!wallpaperFile.exists()) {
            // 没有壁纸文件，清除缓存并恢复默认背景
            globalWp = null
            wallpaperKey = null
            window.decorView.setBackgroundResource(R.drawable.app_bg)
            return
        }
        val useBlur = Prefs.get("wallpaper_blur", true)
        // The key combines the file's modification time with the blur flag, so replacing the file
        // or toggling blur forces a fresh decode.
        val key = wallpaperFile.lastModified().toString() + "|" + useBlur
        // 缓存命中：壁纸文件和模糊开关均未变且已加载 -> 直接复用
        if (!forceReload && globalWp != null && key == wallpaperKey) {
            window.decorView.background = globalWp
            return
        }
        // 按屏幕宽度设置解码上限
        val maxdim = try {
            ScreenSizeHelper.getScreenSize(this).first
                .takeIf { it > 0 }
                ?: 1080
        } catch (t: Throwable) {
            1080
        }
        try {
            val bmp = WallpaperUtils.loadWallpaperBitmap(wallpaperFile.absolutePath, maxdim, useBlur)
            if (bmp == null) {
                // 解码失败，清除缓存并恢复默认背景
                globalWp = null
                wallpaperKey = null
                window.decorView.setBackgroundResource(R.drawable.app_bg)
                return
            }
            globalWp = BitmapDrawable(resources, bmp)
            wallpaperKey = key
        } catch (t: Throwable) {
            // 加载失败时清除缓存
            globalWp = null
            wallpaperKey = null
        }
        if (globalWp != null) {
            window.decorView.background = globalWp
        } else {
            window.decorView.setBackgroundResource(R.drawable.app_bg)
        }
    }
}
