/*
 * Loads and shows one video's detail and its playlist, and starts playback of a chosen episode.
 * init binds the views and reads the extras into vodId, sourceKey (also kept as firstSourceKey)
 * and defaultPic. It then fetches the detail with loadDetail in a coroutine, checks the favourite
 * state and passes the answer to DetailLoadCallback. The playlist state lives in vodInfo: playFlag
 * picks a series list from seriesMap and playIndex marks the episode. selectFlag, reverseSeries
 * and playEpisode change that state and then call refreshPlayList to redraw both lists.
 */
package com.github.tvbox.osc.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.ui.adapter.SeriesAdapter
import com.github.tvbox.osc.ui.adapter.SeriesFlagAdapter
import com.github.tvbox.osc.ui.dialog.PushDialog
import com.github.tvbox.osc.util.parser.SourceParser
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.V7GridLayoutManager
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The detail screen of one video (extras "id", "sourceKey", "pic", "title"). The detail is asked from
 * the video's source and handed to DetailLoadCallback; sourceKey "push_agent" shows the pushed
 * address ("id") as a video of one episode.
 */
class DetailActivity : BaseActivity() {

    companion object {
        /** Shows "label value", or hides the line when there is no value. */
        @JvmStatic
        fun setInfoText(tv: TextView, label: String, value: String?) {
            // A null value shows the label alone, but the line is hidden anyway; for example,
            // value "" also gives GONE.
            tv.text = label + (value ?: "")
            tv.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /** The description as plain text: tags and &nbsp; removed, trimmed. */
        @JvmStatic
        fun formatDes(des: String?): String? =
            des?.replace(Regex("<[^>]*>"), "")?.replace("&nbsp;", " ")?.trim()
    }

    /**
     * When null, the empty string is used in its place for the request and the favourite check.
     */
    var vodId: String? = null
    var defaultPic: String? = null
    /**
     * Set once in init from the starting sourceKey; nothing in this class changes it afterwards.
     */
    var firstSourceKey: String? = null
    var sourceKey: String? = null
    var currentVideo: Movie.Video? = null
    /**
     * Never assigned in this class; every playlist method returns early while it is null.
     */
    var vodInfo: VodInfo? = null

    lateinit var tvName: TextView
    lateinit var tvSite: TextView
    lateinit var tvYear: TextView
    lateinit var tvArea: TextView
    lateinit var tvLang: TextView
    lateinit var tvType: TextView
    lateinit var tvActor: TextView
    lateinit var tvDirector: TextView
    lateinit var tvDes: TextView
    lateinit var tvCollect: TextView
    lateinit var tvPlay: TextView
    lateinit var tvSort: TextView
    lateinit var ivThumb: ImageView
    lateinit var mGridViewFlag: TvRecyclerView
    lateinit var mGridView: TvRecyclerView
    lateinit var mEmptyPlayList: View
    val seriesFlagAdapter = SeriesFlagAdapter()
    val seriesAdapter = SeriesAdapter()

    override fun getLayoutId(): Int = R.layout.activity_detail

    override fun init() {
        tvName = findViewById(R.id.tvName)
        tvSite = findViewById(R.id.tvSite)
        tvYear = findViewById(R.id.tvYear)
        tvArea = findViewById(R.id.tvArea)
        tvLang = findViewById(R.id.tvLang)
        tvType = findViewById(R.id.tvType)
        tvActor = findViewById(R.id.tvActor)
        tvDirector = findViewById(R.id.tvDirector)
        tvDes = findViewById(R.id.tvDes)
        tvCollect = findViewById(R.id.tvCollect)
        tvPlay = findViewById(R.id.tvPlay)
        tvSort = findViewById(R.id.tvSort)
        ivThumb = findViewById(R.id.ivThumb)
        mGridViewFlag = findViewById(R.id.mGridViewFlag)
        mGridView = findViewById(R.id.mGridView)
        mEmptyPlayList = findViewById(R.id.mEmptyPlaylist)
        bindLoadSir(findViewById(R.id.rootLayout))

        vodId = intent.getStringExtra("id")
        sourceKey = intent.getStringExtra("sourceKey")
        firstSourceKey = sourceKey
        defaultPic = intent.getStringExtra("pic")
        tvName.text = intent.getStringExtra("title")

        mGridViewFlag.layoutManager = V7LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mGridViewFlag.adapter = seriesFlagAdapter
        seriesFlagAdapter.setOnItemClickListener { _, _, position -> selectFlag(seriesFlagAdapter.getItem(position)) }
        mGridView.layoutManager = V7GridLayoutManager(this, 6)
        mGridView.adapter = seriesAdapter
        seriesAdapter.setOnItemClickListener { _, _, position -> playEpisode(position) }
        tvCollect.setOnClickListener(ActivityClickListener(this, 0))
        findViewById<View>(R.id.tvPush).setOnClickListener { PushDialog(this).show() }
        // With no vodInfo, index 0 is passed, but playEpisode then returns without doing anything.
        tvPlay.setOnClickListener { playEpisode(vodInfo?.playIndex ?: 0) }
        tvSort.setOnClickListener { reverseSeries() }

        showLoading()
        val callback = DetailLoadCallback(this)
        // The favourite check runs after the detail request, so the star text changes only after
        // callback has handled the answer. A null answer (unknown source or failed request) still
        // reaches callback.
        lifecycleScope.launch {
            val data = loadDetail()
            val collected = DatabaseRepository.isVodCollect(sourceKey ?: "", vodId ?: "")
            callback(data)
            tvCollect.text = getString(if (collected) R.string.det_fav_star else R.string.det_fav_unstar)
        }
    }

    /** The detail answer of the video's source: null when the source is unknown or the request fails. */
    private suspend fun loadDetail(): AbsXml? = withContext(Dispatchers.IO) {
        val key = sourceKey ?: ""
        val id = vodId ?: ""
        try {
            // A pushed address becomes the video directly, with no network request.
            if (key == "push_agent") return@withContext pushedVideo(id)
            // An unknown source key gives null, just like a failed request.
            val bean = ApiConfig.get().getSource(key) ?: return@withContext null
            // Type 0 gets XML with ac=videolist. Type 3 asks the source's spider for the one id.
            // Any other type gets JSON with ac=detail. Each answer is parsed together with the
            // source key.
            when (bean.type) {
                0 -> SourceParser.parseXml(HttpClient.requestString(bean.api ?: "", mapOf("ac" to "videolist", "ids" to id)), key)
                3 -> SourceParser.parseJson(ApiConfig.get().getSpider(bean).detailContent(listOf(id)), key)
                else -> SourceParser.parseJson(HttpClient.requestString(bean.api ?: "", mapOf("ac" to "detail", "ids" to id)), key)
            }
        } catch (e: Exception) {
            // Any exception from the request, the spider or the parser ends as a null answer.
            null
        }
    }

    /**
     * Wraps a pushed address as one video of source "push_agent": a single flag "push_agent"
     * holding one episode whose name and address are both the address.
     */
    private fun pushedVideo(url: String): AbsXml {
        val info = Movie.Video.UrlBean.UrlInfo()
        info.flag = "push_agent"
        info.beanList = listOf(Movie.Video.UrlBean.UrlInfo.InfoBean(url, url))
        val video = Movie.Video()
        video.id = url
        video.sourceKey = "push_agent"
        video.urlBean = Movie.Video.UrlBean().apply { infoList = mutableListOf(info) }
        return AbsXml().apply { movie = Movie().apply { videoList = mutableListOf(video) } }
    }

    /** Shows the flags and the episodes of vodInfo.playFlag, the played episode marked. */
    fun refreshPlayList() {
        val info = vodInfo ?: return
        seriesFlagAdapter.selected = info.playFlag
        // The adapter gets a copy of seriesFlags, not the list itself.
        seriesFlagAdapter.setNewData(ArrayList(info.seriesFlags))
        // A flag missing from seriesMap shows an empty episode list.
        val series = info.seriesMap[info.playFlag] ?: mutableListOf()
        // Marks at most one episode; for example, playIndex 2 selects the third, and an index past
        // the end marks none.
        series.forEachIndexed { i, s -> s.selected = i == info.playIndex }
        seriesAdapter.setNewData(series)
    }

    private fun selectFlag(flag: String?) {
        val info = vodInfo ?: return
        // A null item, or a click on the flag already shown, changes nothing.
        if (flag == null || flag == info.playFlag) return
        info.playFlag = flag
        // Keeps the episode number inside the new flag's list: playIndex 9 on a flag of 5 episodes
        // becomes 4. A flag missing from seriesMap uses size 1, giving index 0.
        info.playIndex = info.playIndex.coerceIn(0, (info.seriesMap[flag]?.size ?: 1) - 1)
        refreshPlayList()
    }

    private fun reverseSeries() {
        val info = vodInfo ?: return
        info.reverseSort = !info.reverseSort
        // Every flag's list is reversed in place, not only the shown one, so all flags keep the
        // same order.
        info.seriesMap.values.forEach { it.reverse() }
        // Mirrors the index so the same episode stays marked: with 10 episodes, index 2 becomes 10
        // - 1 - 2 = 7.
        info.playIndex = (info.seriesMap[info.playFlag]?.size ?: 1) - 1 - info.playIndex
        refreshPlayList()
    }

    /** Starts the player on episode [index] of the shown flag. */
    private fun playEpisode(index: Int) {
        val info = vodInfo ?: return
        // An index outside the shown flag's list does nothing.
        val episode = info.seriesMap[info.playFlag]?.getOrNull(index) ?: return
        // Index and note are updated and redrawn before the player opens, so the mark follows the
        // click.
        info.playIndex = index
        info.playNote = episode.name
        refreshPlayList()
        // PlayActivity gets the episode's own name and address alongside the video's id, name,
        // picture and flag.
        val bundle = Bundle()
        bundle.putString("sourceKey", sourceKey)
        bundle.putString("vodId", info.id)
        bundle.putString("vodName", info.name)
        bundle.putString("vodPic", info.pic)
        bundle.putString("playFlag", info.playFlag)
        bundle.putString("playNote", episode.name)
        bundle.putString("playUrl", episode.url)
        openActivityWithBundle(PlayActivity::class.java, bundle)
    }
}
