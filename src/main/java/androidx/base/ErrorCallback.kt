package androidx.base

import com.github.tvbox.osc.R
import com.kingja.loadsir.callback.Callback

/** The "nothing here" state, shown for errors and empty results. */
class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_empty_layout
}
