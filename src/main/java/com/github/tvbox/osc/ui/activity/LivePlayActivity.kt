/*
 * Plays live channels from the configured live address. init sets up the group, channel and EPG
 * lists and the player, then starts loadLiveCoroutine with that address. refreshGroups and
 * playFirstChannel work on liveGroups once it is filled. currentGroup and currentChannel hold the
 * selection. playChannel applies the channel's saved player settings, starts playback, passes the
 * choice to playChannelCoroutine and loads today's EPG, which is cached per channel and day. The
 * menu key opens a dialog that cycles the player and scale of the playing channel.
 */
package com.github.tvbox.osc.ui.activity

import android.view.KeyEvent
import android.widget.TextView
import android.widget.Toast
import androidx.base.EpgItem
import androidx.base.LiveSourceConfig
import androidx.base.PlayerSettings
import androidx.base.SelectDialog
import androidx.base.PlayerNames
import androidx.base.Prefs
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.data.LiveSourceLoader
import com.github.tvbox.osc.player.LivePlayerManager
import com.github.tvbox.osc.player.MyVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Live TV: the groups of the configured live source, their channels, the playing channel and its EPG. */
class LivePlayActivity : BaseActivity() {
    /**
     * Must hold at least one group, each with at least one channel, when refreshGroups or
     * playFirstChannel runs, since both call first().
     */
    val liveGroups = mutableListOf<LiveSourceLoader.Group>()
    /**
     * Keyed "<channel name>_<yyyy-MM-dd>", so each channel and day is cached separately.
     */
    val epgCache = HashMap<String, MutableList<EpgItem>>()
    var epgLoadCount = 0
    /**
     * While true, loadEpg sends no more requests and shows only cached lists.
     */
    var isEpgLoaded = false
    val livePlayerManager = LivePlayerManager()
    /**
     * Set by showGroup; a channel click is ignored while it is null.
     */
    var currentGroup: LiveSourceLoader.Group? = null
    /**
     * Set by playChannel; the menu key's dialog needs it and opens nothing while it is null.
     */
    var currentChannel: LiveSourceLoader.Channel? = null
    private lateinit var videoView: MyVideoView
    private lateinit var tvChannelName: TextView
    private lateinit var txtNoEpg: TextView

    private val groupAdapter = object : BaseQuickAdapter<LiveSourceLoader.Group, BaseViewHolder>(R.layout.item_live_channel_group, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: LiveSourceLoader.Group) {
            helper.setText(R.id.tvChannelGroupName, item.name)
        }
    }
    private val channelAdapter = object : BaseQuickAdapter<LiveSourceLoader.Channel, BaseViewHolder>(R.layout.item_live_channel, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: LiveSourceLoader.Channel) {
            helper.setText(R.id.tvChannelName, item.name)
        }
    }
    private val epgAdapter = object : BaseQuickAdapter<EpgItem, BaseViewHolder>(R.layout.item_epglist, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: EpgItem) {
            // Each row shows "start-end" and the programme title.
            helper.setText(R.id.tv_epg_time, "${item.start}-${item.end}").setText(R.id.tv_epg_name, item.title)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_live_play

    override fun init() {
        videoView = findViewById(R.id.mVideoView)
        tvChannelName = findViewById(R.id.tv_channel_name)
        txtNoEpg = findViewById(R.id.txtNoEpg)
        setList(R.id.mGroupGridView, groupAdapter)
        setList(R.id.mChannelGridView, channelAdapter)
        setList(R.id.mEpgInfoGridView, epgAdapter)
        // The position indexes liveGroups directly, which is the list refreshGroups gives the
        // adapter.
        groupAdapter.setOnItemClickListener { _, _, position -> showGroup(liveGroups[position]) }
        channelAdapter.setOnItemClickListener { _, _, position ->
            playChannel(currentGroup ?: return@setOnItemClickListener, channelAdapter.data[position])
        }
        // The defaults are applied before any channel plays; playChannel then applies each
        // channel's saved settings.
        livePlayerManager.applyDefaultConfig(videoView)
        val url = ApiConfig.get().liveUrl
        // With no live address, a short message is shown and the screen closes at once.
        if (url.isEmpty()) {
            Toast.makeText(this, getString(R.string.act_live_play_empty_live_url), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        lifecycleScope.launch { loadLiveCoroutine(LiveSourceConfig(getString(R.string.hm_live), url)) }
    }

    /**
     * Every list here uses a vertical LinearLayoutManager.
     */
    private fun setList(id: Int, listAdapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(id)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = listAdapter
    }

    fun refreshGroups() {
        groupAdapter.setNewData(liveGroups)
        // Shows the first group's channels without starting playback.
        showGroup(liveGroups.first())
    }

    private fun showGroup(group: LiveSourceLoader.Group) {
        currentGroup = group
        channelAdapter.setNewData(group.channels)
    }

    /** Plays the channel watched last when it is still in the list, otherwise the first channel. */
    fun playFirstChannel() {
        val lastName = Prefs.get("last_live_channel_name", "")
        val lastGroup = Prefs.get("last_live_channel_group_name", "")
        // The saved group counts only if it still holds a channel with the saved name. Otherwise,
        // for example after that channel was renamed in the source, the first channel of the first
        // group plays.
        val group = liveGroups.firstOrNull { it.name == lastGroup && it.channels.any { c -> c.name == lastName } } ?: liveGroups.first()
        showGroup(group)
        playChannel(group, group.channels.firstOrNull { it.name == lastName } ?: group.channels.first())
    }

    fun playChannel(group: LiveSourceLoader.Group, channel: LiveSourceLoader.Channel) {
        currentChannel = channel
        tvChannelName.text = channel.name
        // The saved settings are applied before startPlayback, so the stream opens with them.
        livePlayerManager.applySavedConfig(videoView, channel.name)
        videoView.startPlayback(channel.url, null, null)
        // Saving the channel runs in a coroutine while playback is already starting.
        lifecycleScope.launch { playChannelCoroutine(channel.name, group.name) }
        // Always loads the EPG of the current day.
        loadEpg(channel, Date())
    }

    /** Shows the channel's EPG for [date] from the cache, or asks the configured EPG address (until three failures). */
    fun loadEpg(channel: LiveSourceLoader.Channel, date: Date) {
        // Locale.ROOT keeps the day text in the same digits and form on every device language, so
        // cache keys and addresses match.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date)
        val key = channel.name + "_" + day
        val cached = epgCache[key]
        val epgUrl = ApiConfig.get().epgUrl
        // A cached day, a load marked finished or no EPG address each skip the request. Without a
        // cached list, an empty one is shown.
        if (cached != null || isEpgLoaded || epgUrl.isEmpty()) {
            showEpg(date, cached ?: mutableListOf())
            return
        }
        // Fills {name} with the URL-encoded channel name and {date} with the day; for example,
        // channel "A B" gives "A+B".
        val url = epgUrl.replace("{name}", URLEncoder.encode(channel.name, "UTF-8")).replace("{date}", day)
        // The request runs on the IO dispatcher, and getEpgCoroutine receives the cache key along
        // with the date.
        lifecycleScope.launch(Dispatchers.IO) { getEpgCoroutine(url, date, key) }
    }

    fun showEpg(date: Date, list: MutableList<EpgItem>) {
        epgAdapter.setNewData(list)
        // An empty list shows the no-programme text; otherwise the text is cleared.
        txtNoEpg.text = if (list.isEmpty()) getString(R.string.live_no_program_info) else ""
    }

    /** Scrolls the shown EPG to the programme running now. */
    fun refreshEpg() {
        val now = SimpleDateFormat("HH:mm", Locale.ROOT).format(Date())
        // Compares "HH:mm" strings, which sort like times: "20:15" falls within "20:00"-"21:00". A
        // range whose end text is smaller than its start matches no time.
        val playing = epgAdapter.data.firstOrNull { now >= it.start && now < it.end }
        // Scrolls to the item's own index field, not to its position found in the list.
        if (playing != null) findViewById<RecyclerView>(R.id.mEpgInfoGridView).scrollToPosition(playing.index)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the menu key is taken; every other key keeps its normal handling.
        if (keyCode != KeyEvent.KEYCODE_MENU) return super.onKeyDown(keyCode, event)
        showPlayerSettings()
        return true
    }

    /**
     * The playing channel's player and scale, a row each: a click steps that setting to its next choice, applies it
     * at once and keeps it for the channel (LivePlayerManager drops an entry equal to the default).
     */
    private fun showPlayerSettings() {
        val channel = currentChannel ?: return
        // Both maps share the keys "pl" and "sc". Each key is a field of the config JSON and one
        // row of the dialog.
        val names = mapOf("pl" to PlayerNames.playerNames, "sc" to PlayerNames.scaleNames)
        val labels = mapOf("pl" to R.string.mn_play_type, "sc" to R.string.mn_ratio)
        val dialog = SelectDialog(this)
        val diff = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            // Contents never count as equal, so after setItems every row redraws and shows its new
            // choice.
            override fun areContentsTheSame(oldItem: String, newItem: String) = false
        }
        val rows = object : SelectDialog.Callback<String> {
            // Built fresh on each call from the text of the applied config, or of the default when
            // none is applied. Edits therefore work on a new object until it replaces
            // appliedConfig.
            fun config() = JSONObject((livePlayerManager.appliedConfig ?: livePlayerManager.defaultConfig).toString())

            // optInt reads a missing key as 0, so the row shows the first name.
            override fun getDisplay(value: String): String =
                getString(labels.getValue(value)) + ": " + names.getValue(value)[config().optInt(value)]

            override fun click(value: String, pos: Int) {
                val cfg = config()
                // Steps to the next choice and wraps around: with 3 names, value 2 becomes (2 + 1)
                // % 3 = 0.
                cfg.put(value, (cfg.optInt(value) + 1) % names.getValue(value).size)
                PlayerSettings.updateCfg(videoView, cfg)
                // A new player takes over from the next start.
                if (value == "pl") videoView.startPlayback(channel.url, null, null)
                // Replacing appliedConfig lets the next config() call and the redraw see the new
                // value.
                livePlayerManager.appliedConfig = cfg
                livePlayerManager.persistChannelConfig(cfg, channel.name)
                // Rebuilds the rows with this same callback, so the labels show the stepped
                // values.
                dialog.setItems(channel.name, this, diff, names.keys.toList(), -1)
            }
        }
        dialog.setItems(channel.name, rows, diff, names.keys.toList(), -1)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released when the screen is destroyed.
        videoView.release()
    }
}
