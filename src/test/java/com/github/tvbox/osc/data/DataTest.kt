/*
 * Exercises DatabaseRepository's play history, favourites, search keywords and cache, plus the
 * Prefs key-value store, under Robolectric. The history test loads the stub config first, because
 * records of sites missing from that config are left out of getAllVodRecord even though they stay
 * stored. Newest-first checks depend on insertion order, so short sleeps separate the inserts. The
 * Prefs test runs init again to show that values, their types and deletions survive a reload.
 */
package com.github.tvbox.osc.data

import androidx.base.Prefs
import org.robolectric.RuntimeEnvironment
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.VodInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTest {
    /**
     * Name and pic are derived from the id so assertions can predict them: id 5 gives name5 and
     * pic5.
     */
    private fun vod(id: String) = VodInfo().apply { this.id = id; name = "name$id"; pic = "pic$id" }

    @Test
    fun playHistoryIsNewestFirstAndTrimmedToHomeNum() = runBlocking<Unit> {
        TestSupport.useStub()
        ApiConfig.get().loadConfig(true)
        Prefs.put("home_num", 0) // index 0 keeps 20 records
        for (i in 1..22) {
            DatabaseRepository.insertVodRecord("json_site", vod("$i"))
            // A 2 ms pause keeps the inserts apart in time, which makes the newest-first order
            // deterministic.
            Thread.sleep(2)
        }
        // The same id on the same site updates the existing record, with playIndex 3, and moves it
        // to the front.
        DatabaseRepository.insertVodRecord("json_site", vod("5").apply { playIndex = 3 }) // played again
        DatabaseRepository.insertVodRecord("gone_site", vod("x")) // source no longer configured

        val list = DatabaseRepository.getAllVodRecord(30)
        // Trace: 22 json_site rows plus the gone_site row make 23, with id 5 updated in place.
        // Trimming to 20 drops ids 1, 2 and 3. Hiding gone_site leaves 19, led by 5, 22 and 21.
        assertEquals(listOf("5", "22", "21"), list.take(3).map { it.id })
        assertEquals(19, list.size) // 20 kept, the unconfigured source's record left out
        assertEquals("json_site", list[0].sourceKey)
        // The raw count is read through the DAO on the IO dispatcher and includes the hidden
        // gone_site row.
        assertEquals(20, withContext(Dispatchers.IO) { getDatabase().recordDao().countAllRecords() })
        assertEquals(3, DatabaseRepository.getVodInfo("json_site", "5")!!.playIndex)

        // A fresh VodInfo with the same id is enough to delete the stored record.
        DatabaseRepository.deleteVodRecord("json_site", vod("5"))
        assertNull(DatabaseRepository.getVodInfo("json_site", "5"))
        DatabaseRepository.deleteVodRecordAll()
        assertTrue(DatabaseRepository.getAllVodRecord(30).isEmpty())
    }

    /** A favourite stored again stays one row, in its old place (add, check and remove go through DetailTest / DetailListsTest). */
    @Test
    fun favouriteStoredTwiceStaysOneRow() = runBlocking<Unit> {
        DatabaseRepository.insertVodCollect("s", vod("1"))
        DatabaseRepository.insertVodCollect("s", vod("2"))
        // Trace: 1 and then 2 are stored, and re-storing 1 neither adds a row nor moves it ahead
        // of 2.
        DatabaseRepository.insertVodCollect("s", vod("1"))
        assertEquals(listOf("2", "1"), DatabaseRepository.getAllVodCollect().map { it.vodId })
    }

    @Test
    fun searchKeywordsNewestFirstNoRepeatsThirtyMax() = runBlocking<Unit> {
        // k1 to k32 are added, and with a cap of 30 the two oldest, k1 and k2, drop out.
        for (i in 1..32) DatabaseRepository.addKeywords("k$i")
        // Adding an existing keyword again moves it to the front without a duplicate, so the count
        // stays 30.
        DatabaseRepository.addKeywords("k10")
        val words = DatabaseRepository.getAllSearchHistory()
        assertEquals(30, words.size)
        assertEquals(listOf("k10", "k32", "k31"), words.take(3))
        assertEquals(1, words.count { it == "k10" })
        assertTrue("k3" in words)
        assertFalse("k2" in words) // the oldest ones went
        DatabaseRepository.clearKeywords()
        assertTrue(DatabaseRepository.getAllSearchHistory().isEmpty())
    }

    /** A saved play position is replaced by the next save (the subtitle path and its removal go through PlayerTest). */
    @Test
    fun cacheSaveReplacesTheValue() = runBlocking<Unit> {
        DatabaseRepository.saveCache("p", 1000L)
        // The second save overwrites the value stored under key p.
        DatabaseRepository.saveCache(key = "p", value = 1234L)
        assertEquals(1234L, DatabaseRepository.getCache("p"))
    }

    @Test
    fun keyValueStoreKeepsTypesAcrossRestart() {
        Prefs.put("i", 5)
        Prefs.put("l", 7L)
        Prefs.put("b", true)
        Prefs.put("str", "v")
        // A HashMap is stored too, and getHashMap must return an equal map after the reload.
        Prefs.put("sources_a", hashMapOf("x" to "1"))
        Prefs.put("sources_b", "2")
        Prefs.put("gone", 1)
        // Putting null removes the key altogether, as the getAllKeys check below shows.
        Prefs.put("gone", null)

        // Calling init again on the application acts as a restart, so every value below is read
        // back after a reload.
        Prefs.init(RuntimeEnvironment.getApplication())
        // A type parameter of Any? with a null default shows that the stored type survives: Int 5,
        // Long 7L and Boolean true.
        assertEquals(5, Prefs.get<Any?>("i", null))
        assertEquals(7L, Prefs.get<Any?>("l", null))
        assertEquals(true, Prefs.get<Any?>("b", null))
        assertEquals("v", Prefs.get("str", ""))
        assertEquals(hashMapOf("x" to "1"), Prefs.getHashMap("sources_a"))
        assertEquals(setOf("sources_a", "sources_b"), Prefs.getKeysWithPrefix("sources_").toSet())
        assertFalse("gone" in Prefs.getAllKeys())
        // A missing key gives back the default that was passed in.
        assertEquals(9, Prefs.get("missing", 9))
    }
}
