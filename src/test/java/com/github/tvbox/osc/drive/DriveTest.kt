/*
 * Drives DriveActivity against the stub's AList and WebDAV endpoints and against the local
 * external storage. Drives come either from the add dialog or from insertDriveRecord before the
 * activity starts. The list opens with the local storage entry, and inside a drive a null-named
 * entry leads back. click lays out the list, clicks the named row, idles the main looper and can
 * poll for the listing that follows. playedUrl reads the playUrl extra of the PlayActivity that
 * was started.
 */
package com.github.tvbox.osc.drive

import android.os.Environment
import android.os.Looper
import android.widget.EditText
import androidx.base.DriveType
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.ui.activity.DriveActivity
import com.github.tvbox.osc.ui.activity.PlayActivity
import com.google.gson.JsonObject
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The drive browser: saved drives and the local storage, folders, playing a video, the back entry. */
@RunWith(RobolectricTestRunner::class)
class DriveTest {
    /**
     * The stub base is set before each test, and the expected drive URLs are built on it.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        base = TestSupport.useStub()
    }

    private fun names(act: DriveActivity) = act.adapter.data.map { it.name }

    /** Clicks the entry named [name] (null: the back entry) and waits for the list that follows, when one does. */
    private fun click(act: DriveActivity, name: String?, then: ((List<String?>) -> Boolean)? = null) {
        val list = act.findViewById<RecyclerView>(R.id.mGridView)
        // measure(0, 0) leaves both directions unspecified, and the fixed 1000x2000 layout then
        // binds holders for these short lists.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // indexOf(null) finds the back entry, while an absent name gives -1 and the !! fails the
        // test.
        list.findViewHolderForAdapterPosition(names(act).indexOf(name))!!.itemView.performClick()
        // Idling runs work posted by the click before the optional wait starts.
        shadowOf(Looper.getMainLooper()).idle()
        if (then != null) TestSupport.waitUntil { then(names(act)) }
    }

    private fun playedUrl(act: DriveActivity): String {
        val started = shadowOf(act).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, started.component!!.className)
        return started.getStringExtra("playUrl")!!
    }

    @Test
    fun alistDriveAddedThroughTheDialogIsListedBrowsedAndPlayed() {
        val act = Robolectric.buildActivity(DriveActivity::class.java).setup().get()
        // Before any drive is added, only the local storage entry is listed.
        TestSupport.waitUntil { names(act).size == 1 }
        act.btnAddServer.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etName).setText("AL")
        dialog.findViewById<EditText>(R.id.etUrl).setText("$base/alist/")
        dialog.findViewById<android.view.View>(R.id.btnConfirm).performClick()
        TestSupport.waitUntil { names(act).contains("AL") }
        val stored = runBlocking { DatabaseRepository.getAllDrives() }.single()
        // The drive is stored with the ALISTWEB ordinal as its type.
        assertEquals("AL" to DriveType.ALISTWEB.ordinal, stored.name to stored.type)

        // A listing starts with the null back entry, followed by the folder's children.
        click(act, "AL") { it == listOf(null, "movies", "readme.txt") }
        click(act, "movies") { it == listOf(null, "star.mp4") }
        click(act, "star.mp4")
        // A file listed with its own link plays through the /p/ address.
        assertEquals("$base/alist/p/movies/star.mp4", playedUrl(act))
        // Without a direct link the address is built from the path; a "+" or a lone "%" in the name stays.
        act.adapter.data.last().apply { name = "a+b%.mp4"; fileUrl = null }
        click(act, "a+b%.mp4")
        // Trace: with fileUrl cleared, folder movies and name a+b%.mp4, the address becomes
        // $base/alist/d/movies/a+b%.mp4.
        assertEquals("$base/alist/d/movies/a+b%.mp4", playedUrl(act))
        // Going back from the drive root returns to the drive list, which holds local storage and
        // AL.
        click(act, null) { it.contains("AL") && it.size == 2 }
    }

    @Test
    fun webDavDriveListsThroughPropfindPlaysVideosAndRefusesOtherFiles() {
        // A WebDAV drive takes its address from the url property of its JSON config.
        runBlocking { DatabaseRepository.insertDriveRecord("DAV", DriveType.WEBDAV, JsonObject().apply { addProperty("url", "$base/dav") }) }
        val act = Robolectric.buildActivity(DriveActivity::class.java).setup().get()
        TestSupport.waitUntil { names(act).contains("DAV") }
        click(act, "DAV") { it == listOf(null, "movies", "readme.txt") }
        click(act, "readme.txt")
        // A file that is not a video only raises this toast.
        assertEquals("Media Unsupported", ShadowToast.getTextOfLatestToast())
        // The file is created in the stub's data folder, relative to the working directory, and is
        // deleted once the listing has been read.
        val plus = File("stubs/data/drive/movies/a+b.mp4").apply { createNewFile() }
        try {
            click(act, "movies") { it == listOf(null, "a+b.mp4", "star.mp4") }
        } finally {
            plus.delete()
        }
        click(act, "a+b.mp4")
        // The plus sign is kept as it is in the played address.
        assertEquals("$base/dav/movies/a+b.mp4", playedUrl(act))
        click(act, "star.mp4")
        assertEquals("$base/dav/movies/star.mp4", playedUrl(act))
    }

    @Test
    fun driveThatCannotBeListedToastsAndLeavesTheOtherDrivesWorking() {
        // A port closed at once gives the DOWN drive a listing request that fails.
        val closed = ServerSocket(0).use { it.localPort }
        runBlocking {
            DatabaseRepository.insertDriveRecord("DOWN", DriveType.WEBDAV, JsonObject().apply { addProperty("url", "http://127.0.0.1:$closed/dav") })
            DatabaseRepository.insertDriveRecord("DAV", DriveType.WEBDAV, JsonObject().apply { addProperty("url", "$base/dav") })
        }
        val act = Robolectric.buildActivity(DriveActivity::class.java).setup().get()
        TestSupport.waitUntil { names(act).contains("DAV") }
        click(act, "DOWN")
        // The failure raises a toast and leaves currentDrive null, so the screen stays on the
        // drive list with the add button shown.
        TestSupport.waitUntil { ShadowToast.getLatestToast() != null && act.currentDrive == null }
        assertEquals(android.view.View.VISIBLE, act.btnAddServer.visibility)
        click(act, "DAV") { it == listOf(null, "movies", "readme.txt") }
    }

    @Test
    fun selectedAlistDriveIsEditedThroughTheDialog() {
        runBlocking { DatabaseRepository.insertDriveRecord("AL", DriveType.ALISTWEB, JsonObject().apply { addProperty("url", "$base/alist/") }) }
        val act = Robolectric.buildActivity(DriveActivity::class.java).setup().get()
        TestSupport.waitUntil { names(act).contains("AL") }
        val list = act.findViewById<RecyclerView>(R.id.mGridView).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // The local storage selected: nothing to edit.
        list.findViewHolderForAdapterPosition(0)!!.itemView.requestFocus()
        act.btnEdit.performClick()
        TestSupport.waitUntil { true }
        assertEquals(null, ShadowDialog.getLatestDialog())

        list.findViewHolderForAdapterPosition(names(act).indexOf("AL"))!!.itemView.requestFocus()
        act.btnEdit.performClick()
        TestSupport.waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.etName)
        // The dialog opens filled in with the stored name and address.
        assertEquals("AL" to "$base/alist/", name.text.toString() to dialog.findViewById<EditText>(R.id.etUrl).text.toString())
        name.setText("AList 2")
        dialog.findViewById<android.view.View>(R.id.btnConfirm).performClick()
        TestSupport.waitUntil { names(act).contains("AList 2") }
        // Editing replaces the stored row rather than adding a second one.
        assertEquals(listOf("AList 2"), runBlocking { DatabaseRepository.getAllDrives() }.map { it.name })
    }

    @Test
    fun localStorageListsItsFolderAndPlaysTheFilePath() {
        val root = Environment.getExternalStorageDirectory()
        // An empty file is enough here, since the listing and the played path use only its name.
        File(root, "clip.mkv").apply { parentFile!!.mkdirs(); writeText("") }
        val act = Robolectric.buildActivity(DriveActivity::class.java).setup().get()
        TestSupport.waitUntil { names(act).isNotEmpty() }
        // The local storage entry is named by the absolute path of the external storage directory.
        click(act, root.absolutePath) { it.contains("clip.mkv") }
        click(act, "clip.mkv")
        // A local file plays by its absolute file path rather than by an http address.
        assertEquals(root.absolutePath + "/clip.mkv", playedUrl(act))
    }
}
