// Stand-in for LoadSir's com.kingja.loadsir.core.LoadSir (registry of state callbacks, wraps views in a LoadService).
package com.kingja.loadsir.core

import android.view.View
import com.kingja.loadsir.callback.Callback

class LoadSir private constructor(internal val callbacks: List<Callback>) {

    /** Wraps the view in a container that can swap it for a registered state view. */
    fun register(target: View, listener: Callback.OnReloadListener?): LoadService<Any> =
        LoadService(target, callbacks, listener)

    class Builder internal constructor() {
        private val callbacks = ArrayList<Callback>()

        fun addCallback(callback: Callback): Builder = apply { callbacks.add(callback) }

        /** Makes this set of callbacks the default one. */
        fun commit() {
            default = LoadSir(callbacks.toList())
        }
    }

    companion object {
        @Volatile
        private var default = LoadSir(emptyList())

        @JvmStatic
        fun getDefault(): LoadSir = default

        @JvmStatic
        fun beginBuilder(): Builder = Builder()
    }
}
