/*
 * Browses storage. The top level lists the device's external storage followed by each drive saved
 * in DatabaseRepository, and inside a drive refreshList lists folders through Drive.list.
 * currentDrive is the shared state: goBack sets it to null for the top level, and refreshList
 * lists its currentItem, or its rootItem when none is set. Selection and clicks on rows go to
 * DriveItemListener. The add and edit buttons open AlistDriveDialog, and the remove button deletes
 * the selected saved drive and returns to the top level.
 */
package com.github.tvbox.osc.ui.activity

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.base.Drive
import androidx.base.DriveItem
import androidx.base.DriveType
import androidx.base.AlistDriveDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.data.DatabaseRepository
import com.google.gson.JsonParser
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The storage browser: the local storage and the saved WebDAV / AList drives, their folders, and playing a video file. */
class DriveActivity : BaseActivity() {
    val handler = Handler(Looper.getMainLooper())
    var isSearching = false
    var searchList: List<DriveItem>? = null
    /**
     * goBack sets this to null; refreshList does nothing while it is null.
     */
    var currentDrive: Drive? = null
    lateinit var btnAddServer: View
    lateinit var btnRemoveServer: View
    lateinit var btnEdit: View
    val adapter = object : BaseQuickAdapter<DriveItem, BaseViewHolder>(R.layout.item_drive, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: DriveItem) {
            // A null name is shown as "..", the back entry that refreshList puts first.
            helper.setText(R.id.txtItemName, item.name ?: "..")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_drive

    override fun init() {
        btnAddServer = findViewById(R.id.btnAddServer)
        btnRemoveServer = findViewById(R.id.btnRemoveServer)
        btnEdit = findViewById(R.id.btnEdit)
        val list = findViewById<TvRecyclerView>(R.id.mGridView)
        list.layoutManager = V7LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        list.setOnItemListener(DriveItemListener(this))
        btnAddServer.setOnClickListener { AlistDriveDialog(this, null).show() }
        btnRemoveServer.setOnClickListener {
            // Only a selected row with a nonzero recordId qualifies; with none selected, the click
            // does nothing.
            val item = adapter.data.firstOrNull { it.isSelected && it.recordId != 0 } ?: return@setOnClickListener
            // goBack runs after the delete has finished, so the rebuilt list no longer holds the
            // drive.
            lifecycleScope.launch { DatabaseRepository.deleteDrive(item.recordId); goBack(this@DriveActivity) }
        }
        btnEdit.setOnClickListener {
            // Only a selected row of type ALISTWEB can be edited.
            val item = adapter.data.firstOrNull { it.isSelected && it.driveType == DriveType.ALISTWEB } ?: return@setOnClickListener
            lifecycleScope.launch {
                // The stored record is read again, so the dialog gets the saved drive rather than
                // the list row.
                DatabaseRepository.getAllDrives().firstOrNull { it.id == item.recordId }?.let { AlistDriveDialog(this@DriveActivity, it).show() }
            }
        }
        // The screen always opens at the top level.
        goBack(this)
    }

    /** Lists the folder shown by the current drive; the back entry comes first. */
    fun refreshList() {
        val drive = currentDrive ?: return
        // currentItem wins over rootItem; with neither set, nothing is listed.
        val folder = drive.currentItem ?: drive.rootItem ?: return
        lifecycleScope.launch {
            try {
                val items = withContext(Dispatchers.IO) { drive.list(folder) }
                // The back entry is index 0, so the folder's own items start at index 1.
                adapter.setNewData((listOf(DriveItem(null, null)) + items).toMutableList())
            } catch (e: Exception) {
                Toast.makeText(this@DriveActivity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                // A drive whose root cannot be listed goes back to the drives; a failing folder keeps the one shown.
                if (folder === drive.rootItem) goBack(this@DriveActivity) else drive.currentItem = folder.parentFolder
            }
        }
    }

    companion object {
        /** Back to the list of drives: the local storage, then the saved drives. */
        @JvmStatic
        fun goBack(activity: DriveActivity) {
            // Clearing currentDrive marks the top level, and the three server buttons are shown
            // again.
            activity.currentDrive = null
            activity.btnAddServer.visibility = View.VISIBLE
            activity.btnRemoveServer.visibility = View.VISIBLE
            activity.btnEdit.visibility = View.VISIBLE
            activity.lifecycleScope.launch {
                val local = DriveItem(Environment.getExternalStorageDirectory().absolutePath, null)
                val drives = DatabaseRepository.getAllDrives().map { record ->
                    DriveItem(record.name, null).apply {
                        /**
                         * record.type is used as the DriveType ordinal, and a null configJson is
                         * read as an empty JSON object.
                         */
                        driveType = DriveType.values()[record.type]
                        config = JsonParser.parseString(record.configJson ?: "{}").asJsonObject
                        recordId = record.id
                    }
                }
                // The local storage is index 0, and the saved drives follow in the order the
                // database returned them.
                activity.adapter.setNewData((listOf(local) + drives).toMutableList())
            }
        }

        /**
         * Opens PlayActivity with only the file address, titled by the text after its last '/';
         * for example, ".../movies/a.mp4" gives "a.mp4".
         */
        @JvmStatic
        fun playUrl(activity: DriveActivity, url: String) {
            val bundle = Bundle()
            bundle.putString("playUrl", url)
            bundle.putString("vodName", url.substringAfterLast('/'))
            activity.openActivityWithBundle(PlayActivity::class.java, bundle)
        }
    }
}
