// Stand-in for LoadSir's com.kingja.loadsir.core.LoadService (shows one registered state view or the wrapped view).
package com.kingja.loadsir.core

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kingja.loadsir.callback.Callback

class LoadService<T> internal constructor(
    private val target: View,
    private val callbacks: List<Callback>,
    private val listener: Callback.OnReloadListener?
) {
    /** The container that took the target's place in its parent. */
    private val loadLayout: FrameLayout = FrameLayout(target.context)
    private val stateViews = HashMap<Class<out Callback>, View>()

    init {
        val parent = target.parent as? ViewGroup
        val params = target.layoutParams
        if (parent != null) {
            val index = parent.indexOfChild(target)
            parent.removeViewAt(index)
            parent.addView(loadLayout, index, params)
        } else if (params != null) {
            loadLayout.layoutParams = params
        }
        loadLayout.addView(target, FrameLayout.LayoutParams(-1, -1))
    }

    /** Shows the view of the registered callback of this class over a hidden target. */
    fun showCallback(callback: Class<out Callback>) {
        val cb = callbacks.firstOrNull { it.javaClass == callback }
            ?: throw IllegalArgumentException("No LoadSir callback registered for " + callback.name)
        val view = stateViews.getOrPut(callback) {
            cb.createView(target.context, listener).also { loadLayout.addView(it, FrameLayout.LayoutParams(-1, -1)) }
        }
        target.visibility = View.INVISIBLE
        stateViews.values.forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
    }

    fun showSuccess() {
        stateViews.values.forEach { it.visibility = View.GONE }
        target.visibility = View.VISIBLE
    }
}
