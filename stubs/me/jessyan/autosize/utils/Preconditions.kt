// Stand-in for AndroidAutoSize's me.jessyan.autosize.utils.Preconditions (argument and state checks).
package me.jessyan.autosize.utils

import android.os.Looper

object Preconditions {
    @JvmStatic
    fun checkNotNull(reference: Any?, message: String) {
        if (reference == null) throw NullPointerException(message)
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, message: String) {
        if (!expression) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Please call this method on the main thread")
    }
}
