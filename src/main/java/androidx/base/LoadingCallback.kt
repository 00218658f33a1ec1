/*
 * The LoadSir loading state, drawn from the loadsir_loading_layout layout.
 */
package androidx.base

import com.github.tvbox.osc.R
import com.kingja.loadsir.callback.Callback

class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_loading_layout
}
