package androidx.base

import android.net.Uri
import com.github.tvbox.osc.R

/** The hosts of the DNS-over-HTTPS servers (R.array.doh_url, parallel to doh_name). */
object DohHosts {
    @JvmStatic
    fun get(): Set<String> = AppContext.get().resources.getStringArray(R.array.doh_url)
        .mapNotNullTo(LinkedHashSet()) { Uri.parse(it).host }
}
