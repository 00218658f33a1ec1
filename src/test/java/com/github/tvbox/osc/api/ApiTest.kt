package com.github.tvbox.osc.api

import androidx.base.ob
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.stub.StubServer
import com.github.tvbox.osc.util.parser.SourceParser
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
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
        val base = TestSupport.useStub()
        val config = ApiConfig.get()
        config.loadConfig(true)
        assertTrue(StubServer.log.contains("/config.json"))
        assertEquals(listOf("json_site", "xml_site", "csp_demo", "ext_site"), config.sourceBeanList.map { it.key })
        assertEquals(listOf(1, 0, 3, 4), config.sourceBeanList.map { it.type })
        val ext = config.getSource("ext_site")!!
        assertEquals("$base/api/ext", ext.api)
        assertEquals("{\"token\":\"demo\"}", ext.ext)
        assertFalse(ext.isSearchable)
        assertEquals(null, config.getSource("missing"))
        // The home site is the one stored under home_api, else the first site.
        assertEquals("json_site", config.getHomeSourceBean().key)
        ob.put("home_api", "xml_site")
        assertEquals("xml_site", config.getHomeSourceBean().key)
        ob.delete("home_api")
        assertEquals(listOf("JSON解析" to 1, "网页解析" to 0), config.sourceBeans.map { it.name to it.type })
        assertEquals(listOf("qq", "iqiyi", "youku"), config.vipParseFlags)
        assertEquals("$base/live.txt", config.liveUrl)

        config.loadSpider(true, config.homeSpider)
        assertTrue(StubServer.log.contains("/spider.jar"))
    }

    @Test
    fun loadConfigFailsWithoutAddressOrWhenUnreachable() {
        ob.put("api_url", "")
        val empty = assertThrows(IllegalStateException::class.java) { ApiConfig.get().loadConfig(true) }
        assertEquals("源地址为空", empty.message)

        val host = InetAddress.getLoopbackAddress()
        val closedPort = ServerSocket(0, 1, host).use { it.localPort }
        ob.put("api_url", "http://${host.hostAddress}:$closedPort/config.json")
        assertThrows(IOException::class.java) { ApiConfig.get().loadConfig(true) }
    }

    @Test
    fun jsonParserResolvesPlayUrlThroughTheConfiguredParser() {
        val base = TestSupport.useStub()
        val config = ApiConfig.get()
        config.loadConfig(true)
        val parse = config.sourceBeans.first { it.type == 1 }
        val page = "$base/web/102.html"
        val json = config.spider.jsonExt(parse.url, linkedMapOf(parse.name to parse.mixUrl()), page)!!
        assertEquals("$page?jx=1", json.getString("url"))
        assertEquals("JSON解析", json.getString("jxFrom"))
        assertTrue(StubServer.log.contains("/jx?url=$page"))
    }

    @Test
    fun sourceParserReadsXmlAndJsonAnswers() = runBlocking {
        val base = TestSupport.base
        // XML list: paging by t/pg, source key set, an unnamed episode numbered.
        val page2 = SourceParser.parseXml(
            HttpClient.requestString("$base/api/xml", mapOf("ac" to "videolist", "t" to "1", "pg" to "2")), "xml_site"
        )!!.movie!!
        assertEquals(2, page2.page)
        assertEquals(listOf("104"), page2.videoList!!.map { it.id })
        assertEquals("xml_site", page2.videoList!![0].sourceKey)
        assertEquals(listOf("1"), page2.videoList!![0].urlBean!!.infoList!![0].beanList.map { it.name })

        // Episodes per play source, as the detail screen takes them.
        val series = SourceParser.parseXml(HttpClient.requestString("$base/api/xml", mapOf("ac" to "videolist", "ids" to "201")), "x")!!
        val vod = VodInfo().apply { setVideo(series.movie!!.videoList!![0]) }
        assertEquals(listOf("line1", "line2"), vod.seriesFlags)
        assertEquals(listOf("第1集", "第2集", "第3集"), vod.seriesMap["line1"]!!.map { it.name })
        assertEquals("$base/media/201-2.m3u8", vod.seriesMap["line1"]!![1].url)
        assertEquals("line1", vod.playFlag)

        // Categories: JSON with filters, XML from the list answer.
        val sort = SourceParser.parseSort(HttpClient.requestString("$base/api/json"))!!.classes!!.sortList!!
        assertEquals(listOf("1" to "电影", "2" to "剧集"), sort.map { it.id to it.name })
        assertEquals("year", sort[0].filters.single().key)
        assertEquals(listOf("", "2023", "2022"), sort[0].filters.single().values!!.values.toList())
        assertTrue(sort[1].filters.isEmpty())
        val xmlSort = SourceParser.parseSort(HttpClient.requestString("$base/api/xml", mapOf("ac" to "list")))!!
        assertEquals(listOf("1", "2"), xmlSort.classes!!.sortList!!.map { it.id })

        // JSON search and detail: play sources split by "$$$".
        val found = SourceParser.parseJson(HttpClient.requestString("$base/api/json", mapOf("ac" to "detail", "wd" to "星河")), "json_site")!!
        assertEquals(listOf("101", "103", "202"), found.movie!!.videoList!!.map { it.id })
        val detail = SourceParser.parseJson(HttpClient.requestString("$base/api/json", mapOf("ac" to "detail", "ids" to "102")), "json_site")!!
        val info = VodInfo().apply { setVideo(detail.movie!!.videoList!![0]) }
        assertEquals(listOf("line1", "qq"), info.seriesFlags)
        assertEquals(2022, info.year)
    }
}
