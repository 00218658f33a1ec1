// Stand-in for LoadSir's com.kingja.loadsir.callback.Callback (a state view shown in place of the content).
package com.kingja.loadsir.callback

import android.content.Context
import android.view.LayoutInflater
import android.view.View

abstract class Callback {

    fun interface OnReloadListener {
        fun onReload(v: View)
    }

    /** The layout id of this state's view. */
    protected abstract fun onCreateView(): Int

    /** Inflates this state's view; a click on it asks the listener to reload. */
    fun createView(context: Context, listener: OnReloadListener?): View {
        val view = LayoutInflater.from(context).inflate(onCreateView(), null, false)
        view.setOnClickListener { listener?.onReload(it) }
        return view
    }
}
