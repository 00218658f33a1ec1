/*
 * Checks, under Robolectric, that ApiConfig turns the stub server's config into sites, parsers,
 * VIP flags and a live address, and that it downloads the spider jar. It also checks that an empty
 * address fails with a message, and that SourceParser numbers unnamed episodes and reads JSON
 * filters. TestSupport.useStub points the app at the stub and returns its base, which prefixes
 * every expected URL. StubServer.log records the paths that were requested, and that log is how
 * each download is proven.
 */
package com.github.tvbox.osc.api

import androidx.base.Prefs
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.stub.StubServer
import com.github.tvbox.osc.util.parser.SourceParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    @Test
    fun loadConfigReadsSitesParsesAndSpiderFromTheStub() {
        // Expected api and live URLs are built on this base, so the assertions hold wherever the
        // stub listens.
        val base = TestSupport.useStub()
        val config = ApiConfig.get()
        config.loadConfig(true)
        assertTrue(StubServer.log.contains("/config.json"))
        assertEquals(listOf("json_site", "xml_site", "csp_demo", "ext_site"), config.sourceBeanList.map { it.key })
        // Types pair with keys in order: json_site is 1, xml_site 0, csp_demo 3 and ext_site 4.
        assertEquals(listOf(1, 0, 3, 4), config.sourceBeanList.map { it.type })
        val ext = config.getSource("ext_site")!!
        assertEquals("$base/api/ext", ext.api)
        assertEquals("{\"token\":\"demo\"}", ext.ext)
        // ext_site is expected to be left out of search.
        assertFalse(ext.isSearchable)
        // An unknown key gives null rather than an exception.
        assertEquals(null, config.getSource("missing"))
        // The home site is the one stored under home_api, else the first site.
        assertEquals("json_site", config.getHomeSourceBean().key)
        Prefs.put("home_api", "xml_site")
        assertEquals("xml_site", config.getHomeSourceBean().key)
        // The key is removed again so the stored choice does not outlive this check.
        Prefs.delete("home_api")
        assertEquals(listOf("JSON解析" to 1, "网页解析" to 0), config.parsers.map { it.name to it.type })
        assertEquals(listOf("qq", "iqiyi", "youku"), config.vipParseFlags)
        assertEquals("$base/live.txt", config.liveUrl)

        // The spider of the home site is loaded, and the stub log then shows the jar was
        // requested.
        config.loadSpider(true, config.homeSpider)
        assertTrue(StubServer.log.contains("/spider.jar"))
    }

    /** (An unreachable address: BaseTest, through home's error dialog.) */
    @Test
    fun loadConfigWithoutAddressSaysSo() {
        // The address is present but empty, and loadConfig must throw IllegalStateException
        // carrying the message checked next.
        Prefs.put("api_url", "")
        val empty = assertThrows(IllegalStateException::class.java) { ApiConfig.get().loadConfig(true) }
        assertEquals("源地址为空", empty.message)
    }

    /** Parser rules no screen test reaches: an unnamed episode is numbered, JSON categories carry their filters. */
    @Test
    fun sourceParserNumbersUnnamedEpisodesAndReadsFilters() = runBlocking {
        val base = TestSupport.base
        // Page 2 of type 1 comes from the XML endpoint and is parsed under the xml_site key, and
        // the !! calls require both results to be non-null.
        val page2 = SourceParser.parseXml(
            HttpClient.requestString("$base/api/xml", mapOf("ac" to "videolist", "t" to "1", "pg" to "2")), "xml_site"
        )!!.movie!!
        assertEquals(2, page2.page)
        assertEquals(listOf("104"), page2.videoList!!.map { it.id })
        // The only episode of video 104 has no name, so the parser numbers it and it becomes "1".
        assertEquals(listOf("1"), page2.videoList!![0].urlBean!!.infoList!![0].beanList.map { it.name })

        val sort = SourceParser.parseSort(HttpClient.requestString("$base/api/json"))!!.classes!!.sortList!!
        assertEquals(listOf("1" to "电影", "2" to "剧集"), sort.map { it.id to it.name })
        assertEquals("year", sort[0].filters.single().key)
        // values is a map, and its values in order start with an empty entry ahead of the two
        // years.
        assertEquals(listOf("", "2023", "2022"), sort[0].filters.single().values!!.values.toList())
        // The second category carries no filters, so the list is empty rather than null.
        assertTrue(sort[1].filters.isEmpty())
    }
}
