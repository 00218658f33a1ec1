// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (screen and design sizes used for density adaptation).
package me.jessyan.autosize

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.DisplayMetrics
import android.view.WindowManager
import me.jessyan.autosize.unit.UnitsManager

class AutoSizeConfig private constructor() {
    var appContext: Context? = null
        private set
    var designWidthInDp = 0
    var designHeightInDp = 0
    var screenWidth = 0
    private var deviceHeight = 0
    private var statusBarHeight = 0
    var initDensity = 0f
    var initScaledDensity = 0f
    /** true: the whole screen height counts; false: the status bar is left out. */
    var useDeviceSize = true
    /** Fragments may declare their own design size. */
    var isCustomFragment = false
    val unitsManager = UnitsManager()

    fun getScreenHeight(): Int = if (useDeviceSize) deviceHeight else deviceHeight - statusBarHeight

    /** Reads the real screen size, the start densities and the manifest's design_width_in_dp / design_height_in_dp. */
    fun init(application: Application): AutoSizeConfig {
        val metrics = application.resources.displayMetrics
        initDensity = metrics.density
        initScaledDensity = metrics.scaledDensity
        val real = DisplayMetrics()
        (application.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(real)
        screenWidth = real.widthPixels
        deviceHeight = real.heightPixels
        val barId = application.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (barId > 0) statusBarHeight = application.resources.getDimensionPixelSize(barId)
        val meta = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
        if (meta != null) {
            designWidthInDp = meta.getInt("design_width_in_dp", designWidthInDp)
            designHeightInDp = meta.getInt("design_height_in_dp", designHeightInDp)
        }
        appContext = application
        return this
    }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}
