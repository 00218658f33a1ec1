package androidx.base

import android.app.Dialog
import android.view.View

/** Id 7: a dialog's cancel button, which closes it. */
class IndexedClickListener(private val b: Dialog, private val a: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        b.dismiss()
    }
}
