// Stand-in for DKPlayer's CutoutUtil: no display cutout under the test host, so nothing to adapt.
package xyz.doikki.videoplayer.util

import android.content.Context

object CutoutUtil {
    @JvmStatic
    fun adaptCutoutAboveAndroidP(context: Context?, isAdapt: Boolean) {}
}
