package androidx.base

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.github.tvbox.osc.ui.dialog.BackupDialog

/** Id 0: the backup dialog's storage button: asks for the storage permission, then lists the backups again. */
class ActivityClickListener(private val id: Int, private val activity: FragmentActivity, private val dialog: BackupDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE), 1)
        dialog.reloadList()
    }
}
