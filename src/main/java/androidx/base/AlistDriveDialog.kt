/*
 * Fills the name, address and password fields from an existing drive's configJson, if there is
 * one. On confirm it saves the address and password as a JSON config through insertRecord or
 * updateRecord. The save runs in the activity's lifecycle scope, and only after it finishes does
 * the dialog close and DriveActivity.goBack run.
 */
package androidx.base

import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.activity.DriveActivity
import com.github.tvbox.osc.ui.dialog.insertRecord
import com.github.tvbox.osc.ui.dialog.updateRecord
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.launch

/** The AList drive dialog: adds a drive, or edits [drive]; the drive list reloads after the save. */
class AlistDriveDialog(private val activity: DriveActivity, private val drive: DriveData?) : BaseDialog(activity, R.style.CustomDialogStyle) {
    init {
        setContentView(R.layout.dialog_alistdrive)
        val etName = findViewById<EditText>(R.id.etName)
        val etUrl = findViewById<EditText>(R.id.etUrl)
        val etPassword = findViewById<EditText>(R.id.etPassword)
        drive?.let {
            // A null configJson is read as an empty object, so the fields stay blank.
            val config = JsonParser.parseString(it.configJson ?: "{}").asJsonObject
            etName.setText(it.name)
            etUrl.setText(config["url"]?.asString)
            etPassword.setText(config["password"]?.asString)
        }
        findViewById<View>(R.id.btnConfirm).setOnClickListener {
            val name = etName.text.toString().trim()
            val url = etUrl.text.toString().trim()
            // If the name or address is blank, the click does nothing and the dialog stays open.
            if (name.isEmpty() || url.isEmpty()) return@setOnClickListener
            val config = JsonObject().apply {
                addProperty("url", url)
                // The password is neither trimmed nor required, so an empty one is saved as "".
                addProperty("password", etPassword.text.toString())
            }
            activity.lifecycleScope.launch {
                if (drive == null) insertRecord(name, config)
                else updateRecord(drive.also { it.name = name; it.configJson = config.toString() })
                // Closing and going back only after the save means the reloaded list already holds
                // the new or changed drive.
                dismiss()
                DriveActivity.goBack(activity)
            }
        }
    }
}
