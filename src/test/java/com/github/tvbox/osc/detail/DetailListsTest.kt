/*
 * Tests HistoryActivity and CollectActivity with rows seeded through DatabaseRepository, after
 * @Before has loaded the stub config. Both tests share openDeleteClear. A click on the first row
 * must start DetailActivity with its id, site key and picture. The delete toggle then turns a
 * click into a removal, and the clear button empties everything. Adapter data is checked right
 * after each click, while the stored rows are polled with waitUntil until they match.
 */
package com.github.tvbox.osc.detail

import android.view.View
import androidx.base.VodCollect
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.ui.activity.CollectActivity
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.HistoryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Activity

/** The history and favourites screens: list, open, delete in delete mode, clear all. */
@RunWith(RobolectricTestRunner::class)
class DetailListsTest {
    /**
     * Name and pic follow from the id, so the detail intent is expected to carry pic202 for video
     * 202.
     */
    private fun vod(id: String) = VodInfo().apply { this.id = id; name = "name$id"; pic = "pic$id" }

    @Before
    fun setUp() = runBlocking {
        TestSupport.useStub()
        ApiConfig.get().loadConfig(true)
    }

    /** Checks the detail opened for the first item, deletes the first item in delete mode, then clears all. */
    private fun openDeleteClear(act: Activity, rv: RecyclerView, data: () -> List<*>, firstId: String, stored: () -> List<String?>) {
        clickItem(rv, 0)
        // nextStartedActivity takes the intent recorded by the click, so it reflects this click
        // only.
        val started = shadowOf(act).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component!!.className)
        assertEquals(firstId, started.getStringExtra("id"))
        assertEquals("json_site", started.getStringExtra("sourceKey"))
        assertEquals("pic$firstId", started.getStringExtra("pic"))

        // tvDel switches the screen into delete mode, and the next item click removes the row
        // instead of opening it.
        act.findViewById<View>(R.id.tvDel).performClick()
        clickItem(rv, 0)
        assertEquals(1, data().size)
        // Both tests seed 101 and 202 with 202 the newest, so deleting row 0 leaves only 101
        // stored.
        TestSupport.waitUntil { stored() == listOf("101") }

        act.findViewById<View>(R.id.tvClear).performClick()
        assertTrue(data().isEmpty())
        TestSupport.waitUntil { stored().isEmpty() }
    }

    @Test
    fun historyListsNewestFirstOpensDeletesAndClears() {
        runBlocking {
            DatabaseRepository.insertVodRecord("json_site", vod("101"))
            // Video 900 is stored but never listed, which leaves two rows on screen.
            DatabaseRepository.insertVodRecord("gone_site", vod("900")) // site no longer configured
            // The pause keeps 202 reliably newer than 101.
            Thread.sleep(5)
            DatabaseRepository.insertVodRecord("json_site", vod("202"))
        }
        val act = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        TestSupport.waitUntil { act.historyAdapter.data.isNotEmpty() }
        assertEquals(listOf("202", "101"), act.historyAdapter.data.map { it.id })
        // A limit of 100 is large enough for the stored check to see every remaining record.
        openDeleteClear(act, act.findViewById(R.id.mGridView), { act.historyAdapter.data }, "202") {
            runBlocking { DatabaseRepository.getAllVodRecord(100) }.map { it.id }
        }
    }

    @Test
    fun favouritesListNewestFirstOpenDeleteAndClear() {
        runBlocking {
            DatabaseRepository.insertVodCollect("json_site", vod("101"))
            Thread.sleep(5)
            DatabaseRepository.insertVodCollect("json_site", vod("202"))
        }
        val act = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        TestSupport.waitUntil { act.collectAdapter.data.isNotEmpty() }
        // Favourites are VodCollect rows and are compared by vodId.
        assertEquals(listOf("202", "101"), act.collectAdapter.data.map(VodCollect::vodId))
        openDeleteClear(act, act.findViewById(R.id.mGridView), { act.collectAdapter.data }, "202") {
            runBlocking { DatabaseRepository.getAllVodCollect() }.map { it.vodId }
        }
    }
}
