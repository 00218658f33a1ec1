package androidx.base

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.github.tvbox.osc.R

/**
 * Loads a poster into an ImageView through Glide (the app's OkHttp Glide module), corners rounded by radius px; the
 * loading placeholder shows while it loads, for an empty address and when it fails.
 */
object ImageLoader {
    @JvmStatic
    fun load(url: String?, view: ImageView, radius: Int) {
        if (url.isNullOrEmpty()) {
            view.setImageResource(R.drawable.img_loading_placeholder)
            return
        }
        val request = Glide.with(view).load(url)
            .placeholder(R.drawable.img_loading_placeholder).error(R.drawable.img_loading_placeholder)
        (if (radius > 0) request.transform(RoundedCorners(radius)) else request).into(view)
    }
}
