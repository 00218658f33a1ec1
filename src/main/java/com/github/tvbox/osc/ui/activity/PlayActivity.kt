/*
 * Plays one episode in MyVideoView and shows every status or error as text in tvTip. init reads
 * the extras, builds the progress and subtitle keys, writes a history record, then plays the URL
 * directly when the source is unknown or asks PlayViewModel for play info. onPlayInfo either plays
 * the returned address or hands it to VodParseHelper, which may call play() to load a page in a
 * WebView and play its first video request. playUrl and clearState share webView and handler
 * message 100: starting any playback cancels the pending timeout and destroys the sniffing
 * WebView.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.base.PlayerSettings
import androidx.base.VideoUtil
import androidx.base.JsonMapper
import androidx.base.ParseItem
import androidx.base.TrackSwitchHost
import androidx.base.ParseCallback
import androidx.base.DanmakuManager
import androidx.base.Prefs
import androidx.base.DanmakuView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.player.MyVideoView
import com.github.tvbox.osc.player.controller.VodController
import com.github.tvbox.osc.player.parse.VodParseHelper
import com.github.tvbox.osc.player.progress.CachedProgressManager
import com.github.tvbox.osc.player.progress.PlayProgressCache
import com.github.tvbox.osc.player.track.TrackSwitchHelper
import com.github.tvbox.osc.viewmodel.PlayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import xyz.doikki.videoplayer.player.VideoView

/**
 * Plays one episode. Extras: "sourceKey" (none or unknown: "playUrl" plays as it is), "vodId", "vodName", "vodPic",
 * "playFlag", "playNote" (the episode name, kept as the history record's note) and "playUrl".
 */
class PlayActivity : BaseActivity(), ParseCallback, TrackSwitchHost {
    lateinit var mVideoView: MyVideoView
    lateinit var mController: VodController
    lateinit var parseHelper: VodParseHelper
    lateinit var trackHelper: TrackSwitchHelper
    private lateinit var tvTip: TextView
    private lateinit var viewModel: PlayViewModel
    private lateinit var progressCache: PlayProgressCache
    private var sourceKey: String? = null
    private var playFlag = ""
    /**
     * Cache key for the play position, also passed to startPlayback; the URL itself for an unknown
     * source, otherwise the concatenation built in init.
     */
    private var progressKey = ""
    private var subtitleKey = ""
    /**
     * Only set while a page is being sniffed; clearState destroys it and sets it back to null.
     */
    private var webView: WebView? = null
    /**
     * Message 100 is the sniff timeout: when it fires, the WebView is torn down and the timeout
     * text is shown.
     */
    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 100) {
            clearState()
            showError("嗅探超时")
        }
        // Returning true marks every message as handled, including ones other than 100.
        true
    }

    override fun getLayoutId(): Int = R.layout.activity_play

    override fun init() {
        mVideoView = findViewById(R.id.mVideoView)
        tvTip = findViewById(R.id.play_load_tip)
        mController = VodController(this)
        mVideoView.setVideoController(mController)
        parseHelper = VodParseHelper(this)
        trackHelper = TrackSwitchHelper(this)
        mController.findViewById<View>(R.id.play_audio).setOnClickListener { trackHelper.showAudioTrackDialog() }
        mController.findViewById<View>(R.id.play_subtitle).setOnClickListener { trackHelper.showSubtitleTrackDialog() }
        // Replay: forget the saved position and subtitle choice of this episode and start over.
        mController.findViewById<View>(R.id.play_replay).setOnClickListener {
            // The cache is cleared before seeking so the saved position is not restored over the
            // restart.
            progressCache.reset(progressKey, subtitleKey)
            mVideoView.seekTo(0)
        }
        // Player type and scale come from prefs, each defaulting to 0.
        PlayerSettings.updateCfg(mVideoView, JSONObject().put("pl", Prefs.get("play_type", 0)).put("sc", Prefs.get("play_scale", 0)))
        progressCache = PlayProgressCache(this, { mVideoView.duration }, { 0L }, "")
        mVideoView.setProgressManager(CachedProgressManager(progressCache))
        mVideoView.addOnStateChangeListener { state ->
            when (state) {
                // Subtitle views are set up only once the player is prepared.
                VideoView.STATE_PREPARED -> trackHelper.initSubtitleView()
                VideoView.STATE_PLAYING -> tvTip.text = ""
                VideoView.STATE_ERROR -> showError("播放失败")
            }
        }
        viewModel = ViewModelProvider(this)[PlayViewModel::class.java]
        viewModel.playResult.observe(this) { onPlayInfo(it) }
        // An empty payload is ignored; each non-empty one replaces the previous danmaku view and
        // manager.
        viewModel.danMuData.observe(this) { xml ->
            if (xml.isNotEmpty()) {
                val view = DanmakuView()
                mVideoView.danmuView = view
                mVideoView.danmakuManager = DanmakuManager(view).also { it.load(xml) }
            }
        }

        // Without extras every value falls back to null or "", so playback gets an empty URL.
        val extras = intent.extras ?: Bundle()
        sourceKey = extras.getString("sourceKey")
        playFlag = extras.getString("playFlag") ?: ""
        val note = extras.getString("playNote") ?: ""
        val url = extras.getString("playUrl") ?: ""
        val source = ApiConfig.get().getSource(sourceKey)
        // For example, sourceKey "a", vodId "12", playFlag "f" and note "E1" give "a12fE1".
        progressKey = if (source == null) url else sourceKey + extras.getString("vodId") + playFlag + note
        subtitleKey = "$progressKey-subt"
        // Primed before either play path starts, so the cache holds this key before playback reads
        // it.
        progressCache.warmUp(progressKey)
        val vod = VodInfo().apply {
            id = extras.getString("vodId")
            name = extras.getString("vodName")
            pic = extras.getString("vodPic")
            // The qualified names are needed because inside apply a bare sourceKey or playFlag
            // would refer to the VodInfo properties themselves.
            sourceKey = this@PlayActivity.sourceKey
            playFlag = this@PlayActivity.playFlag
            playNote = note
        }
        // runCatching keeps a failed insert from crashing the screen; a null sourceKey is stored
        // as "".
        lifecycleScope.launch { runCatching { DatabaseRepository.insertVodRecord(sourceKey ?: "", vod) } }
        if (source == null) {
            playUrl(url, null)
        } else {
            showMessage("正在获取播放信息", true, false)
            // The answer arrives through the playResult observer set up above, which calls
            // onPlayInfo.
            viewModel.getPlay(source.key ?: "", playFlag, progressKey, url, subtitleKey)
        }
    }

    /**
     * Turns the play info into playback: a null result shows an error, and a "danmaku" field
     * starts a danmaku fetch whatever happens next.
     */
    private fun onPlayInfo(info: JSONObject?) {
        if (info == null) return showError("获取播放信息失败")
        info.optString("danmaku").takeIf { it.isNotEmpty() }?.let { viewModel.getDanMuData(it) }
        val url = info.optString("url")
        val jx = info.optString("playUrl")
        if (info.optInt("parse", 0) == 0) return playUrl(jx + url, JsonMapper.toMap(info))
        parseHelper.parseUrl = url
        parseHelper.playFlag = playFlag
        // A non-empty playUrl is used as the parser; otherwise the first configured parser is
        // used, and an empty list gives the error below.
        val parser = if (jx.isNotEmpty()) ParseItem("", jx, 0, "") else ApiConfig.get().parsers.firstOrNull()
        if (parser == null) showError("没有可用的解析") else parseHelper.startParse(parser)
    }

    override fun showMessage(msg: String, loading: Boolean, error: Boolean) {
        tvTip.text = msg
    }

    override fun scope(): CoroutineScope = lifecycleScope

    override fun showError(msg: String) {
        tvTip.text = msg
    }

    override fun playUrl(url: String, headers: Map<String, String>?) {
        // Clearing first means a stream found while sniffing stops the WebView and cancels the
        // timeout before playback starts.
        clearState()
        mVideoView.startPlayback(url, progressKey, headers)
    }

    /**
     * Safe to call repeatedly: with no WebView, it only removes any pending timeout.
     */
    override fun clearState() {
        mHandler.removeMessages(100)
        webView?.let {
            it.stopLoading()
            it.destroy()
        }
        webView = null
    }

    /** Loads the page and plays the first media request it makes. */
    override fun play(url: String) {
        // An existing WebView is reused; otherwise a new one is created and kept in webView so
        // clearState can destroy it.
        val wv = webView ?: WebView(this).also { webView = it }
        wv.settings.javaScriptEnabled = true
        parseHelper.userAgent?.let { wv.settings.userAgentString = it }
        wv.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val found = request.url.toString()
                // shouldInterceptRequest runs off the main thread, so playback is posted to the UI
                // thread; the identity check drops hits from a WebView that has since been
                // destroyed or replaced.
                if (VideoUtil.isVideoFormat(found)) runOnUiThread { if (webView === wv) playUrl(found, request.requestHeaders) }
                // Returning null lets the page load every request normally.
                return null
            }
        }
        // Loads the page with the parser's headers, or with none.
        wv.loadUrl(url, parseHelper.headers ?: emptyMap())
    }

    /**
     * Exposes mHandler, whose message 100 acts as the sniff timeout.
     */
    override fun handler(): Handler = mHandler

    override fun log(msg: String) {
        tvTip.text = msg
    }

    override fun getVideoView(): MyVideoView = mVideoView

    override fun getController(): VodController = mController

    override fun getSubtitleCacheKey(): String = subtitleKey

    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun getContext(): Context = this

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Guarded in case the view has not been set by init yet.
        if (::mVideoView.isInitialized) mVideoView.resume()
    }

    override fun onDestroy() {
        // Parsing is cancelled before the player is released, and super runs last.
        parseHelper.cancelParse()
        mVideoView.release()
        super.onDestroy()
    }
}
