package androidx.base

import android.app.Dialog
import android.content.Context

/** The app's dialogs: a plain Dialog in the given theme. */
open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
