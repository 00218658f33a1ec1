package androidx.base

import android.app.Dialog
import android.view.View

/** Id 7: a dialog's cancel button, which closes it. */
class IndexedClickListener(private val dialog: Dialog, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
