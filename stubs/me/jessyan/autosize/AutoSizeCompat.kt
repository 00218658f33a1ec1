// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeCompat (cached per-design metrics, applied to DisplayMetrics).
package me.jessyan.autosize

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.SparseArray

object AutoSizeCompat {
    @JvmField
    val cache = SparseArray<DisplayMetricsInfo>()

    @JvmStatic
    fun applyDensity(metrics: DisplayMetrics, density: Float, densityDpi: Int, scaledDensity: Float, xdpi: Float) {
        metrics.density = density
        metrics.densityDpi = densityDpi
        metrics.scaledDensity = scaledDensity
        metrics.xdpi = xdpi
    }

    /** The second metrics object that MIUI's Resources keeps (mTmpMetrics); null on other systems. */
    @JvmStatic
    fun getExtraMetrics(resources: Resources): DisplayMetrics? {
        if (resources.javaClass.simpleName != "MiuiResources" && resources.javaClass.simpleName != "XResources") return null
        return try {
            val field = Resources::class.java.getDeclaredField("mTmpMetrics")
            field.isAccessible = true
            field.get(resources) as? DisplayMetrics
        } catch (e: Exception) {
            null
        }
    }
}
