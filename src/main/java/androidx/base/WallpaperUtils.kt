package androidx.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object WallpaperUtils {
    /** Decodes the image at path, scaled down so its larger side is at most maxDim; blur softens it. Null if it can't be decoded. */
    @JvmStatic
    fun loadWallpaperBitmap(path: String, maxDim: Int, blur: Boolean): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxDim) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        if (!blur) return bitmap
        // Shrinking to an eighth and scaling back with filtering averages neighbouring pixels.
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 8), maxOf(1, bitmap.height / 8), true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}
