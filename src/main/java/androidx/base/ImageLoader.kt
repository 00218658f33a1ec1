package androidx.base

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads a poster into an ImageView through Glide (the app's OkHttp Glide module), corners rounded by radius px. */
object ImageLoader {
    @JvmStatic
    fun load(url: String?, view: ImageView, radius: Int) {
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null)
            return
        }
        val request = Glide.with(view).load(url)
        (if (radius > 0) request.transform(RoundedCorners(radius)) else request).into(view)
    }
}
