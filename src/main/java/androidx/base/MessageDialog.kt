/*
 * Fills the dialog_tip layout with the title, message and both button labels, then links each
 * button to the matching DialogListener method. The views exist only after setContentView, so
 * every lookup has to follow it.
 */
package androidx.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.github.tvbox.osc.R

/** A titled message with a positive and a negative button; either button closes it. */
class MessageDialog(
    context: Context,
    private val message: String,
    private val positive: String,
    private val negative: String,
    private val listener: DialogListener,
    private val title: String
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip)
        findViewById<TextView>(R.id.tipTitle).text = title
        findViewById<TextView>(R.id.tipInfo).text = message
        findViewById<TextView>(R.id.btnConfirm).apply {
            text = positive
            // The dialog closes before the listener runs, so it is already gone when the listener
            // retries or opens the settings.
            setOnClickListener { dismiss(); listener.onPositive() }
        }
        findViewById<TextView>(R.id.btnCancel).apply {
            text = negative
            setOnClickListener { dismiss(); listener.onNegative() }
        }
    }
}
