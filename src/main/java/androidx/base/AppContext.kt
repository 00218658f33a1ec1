package androidx.base

import android.content.Context
import com.github.tvbox.osc.base.App

/** Gives the application Context, set when App.onCreate starts. */
object AppContext {
    @JvmStatic
    fun get(): Context = App.instance!!
}
