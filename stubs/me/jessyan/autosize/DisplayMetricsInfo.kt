// Stand-in for AndroidAutoSize's me.jessyan.autosize.DisplayMetricsInfo, in the argument order its caller uses.
package me.jessyan.autosize

class DisplayMetricsInfo(
    val density: Float,
    val densityDpi: Int,
    val screenWidthDp: Int,
    val scaledDensity: Float,
    val xdpi: Float,
    val screenHeightDp: Int
)
