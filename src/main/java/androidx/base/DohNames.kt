package androidx.base

import com.github.tvbox.osc.R

/** The DNS-over-HTTPS choices of "doh_url": their names (R.array.doh_name; index 0 = off). */
object DohNames {
    @JvmStatic
    val dnsHttpsList: List<String>
        get() = AppContext.get().resources.getStringArray(R.array.doh_name).toList()
}
