package androidx.base

import com.github.tvbox.osc.R

/** The DNS-over-HTTPS choices of "doh_url": their names (R.array.doh_name; index 0 = off). */
object fi1 {
    @JvmStatic
    val dnsHttpsList: List<String>
        get() = eb.b().resources.getStringArray(R.array.doh_name).toList()
}
