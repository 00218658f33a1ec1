/*
 * Reads eighteen settings on the IO dispatcher (seventeen from Prefs and one from DanmuSwitch) and
 * bundles them into a ModelSettingValues before anything is shown. When withContext returns,
 * execution is back on the caller's dispatcher. There, seven boolean flags are copied into
 * fragment fields and each value becomes label text for its row. Numeric choices are mapped
 * through the name helpers, booleans become on/off words, and the background-play row is found by
 * view id. Rendering is skipped entirely if the fragment is detached or has no render target once
 * the read completes.
 */
package com.github.tvbox.osc.ui.fragment

import android.widget.TextView
import androidx.base.ThemeNames
import androidx.base.ModelSettingValues
import androidx.base.DohNames
import androidx.base.HomeNumNames
import androidx.base.PlayerNames
import androidx.base.DanmuSwitch
import androidx.base.Prefs
import com.github.tvbox.osc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads all settings values off the main thread, then renders them into the fragment.
 *
 * - Reads the stored settings on the IO dispatcher
 * - Skips rendering when the fragment is no longer added or has no views
 */
internal suspend fun loadPrefsThenRender(fragment: ModelSettingFragment) {
    // All reads run inside this block; ModelSettingValues takes them positionally, so its fields follow
    // argument order.
    val values = withContext(Dispatchers.IO) {
        val fastSearchMode = Prefs.get("fast_search_mode", false)
        val debugOpen = Prefs.get("debug_open", false)
        val api = Prefs.get("api_url", "")
        // Each `as Int` cast throws ClassCastException if the stored value is not an Int, and that
        // exception is not caught anywhere in this suspend function.
        val homeRec = Prefs.get("home_num", 0) as Int
        val preview = Prefs.get("show_preview", true)
        val scale = Prefs.get("play_scale", 0) as Int
        val playType = Prefs.get("play_type", 0) as Int
        val videoPurify = Prefs.get("video_purify", false)
        // The danmaku switch comes from DanmuSwitch, not from a Prefs key.
        val danmu = DanmuSwitch.isOpen()
        val locale = Prefs.get("language", 0) as Int
        val uiTheme = Prefs.get("theme_select", 0) as Int
        // Unlike the other numeric settings, the render choice defaults to 1 when nothing is
        // stored.
        val playRender = Prefs.get("play_render", 1) as Int
        val webviewType = Prefs.get("parse_webview", true)
        val searchIcon = Prefs.get("search_view", 0) as Int
        val dns = Prefs.get("doh_url", 0) as Int
        val homeDefaultShow = Prefs.get("home_default_show", false)
        val backgroundPlayType = Prefs.get("background_play_type", 0) as Int
        val wallpaperBlur = Prefs.get("wallpaper_blur", true)
        ModelSettingValues(fastSearchMode, debugOpen, api, homeRec, preview, scale, playType,
            videoPurify, danmu, locale, uiTheme, playRender, webviewType, searchIcon,
            dns, homeDefaultShow, backgroundPlayType, wallpaperBlur)
    }
    // The read can outlast the fragment, so return before any field or text is written when it is
    // no longer added or has no render target.
    if (!fragment.isAdded || fragment.renderTarget == null) return
    fragment.fastSearchMode = values.fastSearchMode
    fragment.debugOpen = values.debugOpen
    fragment.showPreview = values.preview
    fragment.videoPurify = values.videoPurify
    fragment.danmuSwitch = values.danmu
    fragment.homeDefaultShow = values.homeDefaultShow
    fragment.wallpaperBlur = values.wallpaperBlur
    fragment.tvFastSearchText.text = if (values.fastSearchMode) "已开启" else "已关闭"
    fragment.tvDebugOpen.text = if (values.debugOpen) "开启" else "关闭"
    fragment.tvApi.text = values.api
    fragment.tvHomeNum.text = HomeNumNames.getHomeRecName(values.homeRec)
    fragment.tvShowPreviewText.text = if (values.preview) "开启" else "关闭"
    fragment.tvScale.text = PlayerNames.getScaleName(values.scale)
    fragment.tvPlay.text = PlayerNames.getPlayerName(values.playType)
    fragment.tvVideoPurifyText.text = if (values.videoPurify) "开启" else "关闭"
    fragment.tvDanmuSwitch.text = if (values.danmu) "开启" else "关闭"
    fragment.tvWpBlur.text = if (values.wallpaperBlur) "开启" else "关闭"
    // Only a stored 0 picks the first label, and every other value shows the second.
    fragment.tvLocale.text = if (values.locale == 0) "中文" else "英文"
    fragment.tvTheme.text = ThemeNames.getThemeName(values.uiTheme)
    fragment.tvRender.text = PlayerNames.getRenderName(values.playRender)
    fragment.tvParseWebView.text = if (values.webviewType) "系统自带" else "XWalkView"
    fragment.tvSearchView.text = if (values.searchIcon == 0) "文字列表" else "缩略图"
    // The list is indexed directly, so the stored doh_url value must be a valid position in
    // dnsHttpsList.
    fragment.tvDns.text = DohNames.dnsHttpsList[values.dns]
    fragment.tvHomeDefaultShow.text = if (values.homeDefaultShow) "开启" else "关闭"
    fragment.view?.findViewById<TextView>(R.id.tvBackgroundPlayType)?.let { tv ->
        val items = listOf("关闭", "开启", "画中画")
        // Values outside 0..2 leave the row's current text unchanged; for example, 2 shows the
        // third label and 3 changes nothing.
        if (values.backgroundPlayType in items.indices) tv.text = items[values.backgroundPlayType]
    }
}
