/*
 * Handles focus and clicks in the drive browser list. Focus changes mark both the item view and
 * its DriveItem as selected or not. A click does one of several things: it opens a search result,
 * goes back to the server list, creates a drive for a server on the first click, or opens a folder
 * by setting currentItem and calling refreshList. For a video file, it builds a playable address
 * based on the root item's drive type. The activity's currentDrive is the shared state: it is null
 * while servers are listed and holds the chosen server as rootItem afterwards.
 */
package com.github.tvbox.osc.ui.activity

import android.view.View
import android.widget.Toast
import androidx.base.AListDrive
import androidx.base.DriveItem
import androidx.base.DriveType
import androidx.base.DriveUrlRunnable
import androidx.base.LocalDrive
import androidx.base.MediaTypes
import com.owen.tvrecyclerview.widget.TvRecyclerView.OnItemListener
import androidx.base.PathUtils
import androidx.base.ViewUtils
import androidx.base.WebDavDrive
import androidx.lifecycle.lifecycleScope
import com.owen.tvrecyclerview.widget.TvRecyclerView
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class DriveItemListener(private val driveActivity: DriveActivity) : OnItemListener {

    // Callback for when the highlighted (selected) item is changed.
    override fun onItemSelected(recyclerView: TvRecyclerView?, itemView: View, position: Int) {
        ViewUtils.setSelected(itemView, true)

        // A negative position has no row and is skipped. The adapter data is cast to DriveItem, so
        // it must hold only DriveItem objects.
        if (position >= 0) {
            val item = driveActivity.adapter.data[position] as DriveItem
            item.isSelected = true
        }
    }

    override fun onItemPreSelected(recyclerView: TvRecyclerView?, itemView: View?, position: Int) {
        ViewUtils.setSelected(itemView, false)

        if (position >= 0) {
            val item = driveActivity.adapter.data[position] as DriveItem
            item.isSelected = false
        }
    }

    override fun onItemClick(recyclerView: TvRecyclerView?, itemView: View, position: Int) {
        val handler = driveActivity.handler

        // While searching, the position indexes searchList rather than the adapter. A null list
        // makes the click do nothing.
        if (driveActivity.isSearching) {
            if (driveActivity.searchList != null) {
                val searchItem = driveActivity.searchList!![position] as DriveItem
                driveActivity.lifecycleScope.launch { openDriveItem(searchItem) }
            }
            return
        }

        // Server management buttons are hidden once any entry in the browsing list is clicked.
        driveActivity.btnAddServer.visibility = View.GONE
        driveActivity.btnRemoveServer.visibility = View.GONE
        driveActivity.btnEdit.visibility = View.GONE

        val item = driveActivity.adapter.getItem(position)
        if (item != null) {
            // A nameless item whose parent is null or itself is treated as the back entry.
            if ((item === item.parentFolder || item.parentFolder == null) && item.name == null) {
                // Go back to servers view
                DriveActivity.goBack(driveActivity)
                return
            }

            // A null drive means the clicked row is a server. The drive class is picked from its
            // type, and the server becomes the root.
            if (driveActivity.currentDrive == null) {
                // First run: name is a server name (which has no parent).
                driveActivity.currentDrive = when (item.type()) {
                    DriveType.LOCAL -> LocalDrive()
                    DriveType.WEBDAV -> WebDavDrive()
                    DriveType.ALISTWEB -> AListDrive()
                }

                // Always set currentDrive's rootItem to the selected server.
                driveActivity.currentDrive!!.rootItem = item
                // A server that is a folder is listed at once. A file-type server falls through to
                // the file handling below.
                if (!item.isFile) {
                    driveActivity.refreshList()
                    return
                }
            }

            /**
             * Folder (which is neither server Item nor root Folder).
             */
            if (!item.isFile) {
                // Folder.
                driveActivity.currentDrive?.currentItem = item
                driveActivity.refreshList()
                return
            }

            /**
             * File.
             */
            if (!MediaTypes.isVideoType(item.fileType)) {
                Toast.makeText(driveActivity, "Media Unsupported", Toast.LENGTH_SHORT).show()
                return
            }

            // Without a drive or root item, the click is dropped silently.
            val rootItem = driveActivity.currentDrive?.rootItem ?: return
            when (rootItem.type()) {
                DriveType.LOCAL -> {
                    val serverName = rootItem.name ?: ""
                    val folderRel = item.path()

                    // This is plain concatenation with no separator added, so the server name and
                    // path() must supply their own slashes.
                    val filePath = serverName + folderRel + (item.name ?: "")
                    DriveActivity.playUrl(driveActivity, filePath)
                }

                DriveType.WEBDAV -> {
                    val config = rootItem.config ?: return

                    val folderPath = item.path()
                    val fileName = item.name ?: ""
                    val filePath = PathUtils.join(folderPath, fileName)
                    // The WebDAV address is the configured url followed by the joined folder and
                    // file path. A missing config ends the click.
                    val baseUrl = config["url"].asString
                    val fullUrl = baseUrl + filePath

                    DriveActivity.playUrl(driveActivity, fullUrl)
                }

                DriveType.ALISTWEB -> {
                    // If the drive is not an AListDrive, nothing happens.
                    val currentDrive = driveActivity.currentDrive as? AListDrive
                    if (currentDrive != null) {
                        val config = currentDrive.rootItem?.config ?: return

                        val urlVal = config["url"]
                        val baseUrl = AListDrive.baseUrl(urlVal?.asString)
                        val folderPath = item.path()
                        val fileName = item.name
                        val filePath = PathUtils.join(folderPath, fileName)

                        try {
                            // 优先使用文件对象中的直接下载链接
                            val fileUrl = item.fileUrl
                            // A direct link on the item is posted as is with code 1, and the
                            // return skips the built fallback address.
                            if (!fileUrl.isNullOrEmpty()) {
                                handler.post(DriveUrlRunnable(driveActivity, fileUrl, 1))
                                return
                            }

                            // 备用方案：构建完整URL
                            val finalUrl = baseUrl + "/d" + filePath

                            // URL 解码
                            val encodedUrl = URLDecoder.decode(finalUrl.replace("+", "%2B").replace(Regex("%(?![0-9a-fA-F]{2})"), "%25"), "UTF-8")
                            // The built URL is percent-decoded before posting. For example, "%20"
                            // becomes a space, while "+" and a "%" that starts no escape stay as they are.
                            handler.post(DriveUrlRunnable(driveActivity, encodedUrl, 1))
                        } catch (e: UnsupportedEncodingException) {
                            // 解码失败时传递错误信息
                            val errorMsg = e.message ?: "URL decode error"
                            // If decoding throws UnsupportedEncodingException, the error text is
                            // posted with code 0 in place of a URL.
                            handler.post(DriveUrlRunnable(driveActivity, errorMsg, 0))
                        }
                    }
                }
            }
        }
    }

    /** Opens a search result where it lies: a folder shows its listing, a file the folder that holds it. */
    private fun openDriveItem(item: DriveItem) {
        // Search mode is cleared first, so the refresh shows the drive listing instead of the
        // search results.
        driveActivity.isSearching = false
        // A file opens its parent folder, and a folder opens itself.
        driveActivity.currentDrive?.currentItem = if (item.isFile) item.parentFolder else item
        driveActivity.refreshList()
    }
}
