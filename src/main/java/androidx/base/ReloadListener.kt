package androidx.base

import android.view.View
import com.kingja.loadsir.callback.Callback

/** BaseActivity's LoadSir reload listener (id 0): a tap on a state view starts nothing. */
class ReloadListener(private val id: Int) : Callback.OnReloadListener {
    override fun onReload(v: View) {}
}
