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
    // All reads run inside this block; ModelSettingValues takes them positionally, so fields a through r follow
    // argument order.
    val fb = withContext(Dispatchers.IO) {
        val fastSearchMode = Prefs.get("fast_search_mode", false)
        val debugOpen = Prefs.get("debug_open", false)
        val api = Prefs.get("api_url", "")
        // Each "as Int" throws if the value stored under that key is not an Int.
        val homeRec = Prefs.get("home_num", 0) as Int
        val preview = Prefs.get("show_preview", true)
        val scale = Prefs.get("play_scale", 0) as Int
        val playType = Prefs.get("play_type", 0) as Int
        val videoPurify = Prefs.get("video_purify", false)
        // The danmaku switch comes from DanmuSwitch, not from a Prefs key.
        val danmu = DanmuSwitch.b()
        val locale = Prefs.get("language", 0) as Int
        val uiTheme = Prefs.get("theme_select", 0) as Int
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
    // The fragment may be detached while the reads were suspended; writing to its views then must
    // be skipped.
    if (!fragment.isAdded || fragment.renderTarget == null) return
    fragment.fastSearchMode = fb.a
    fragment.debugOpen = fb.b
    fragment.showPreview = fb.e
    fragment.videoPurify = fb.h
    fragment.danmuSwitch = fb.i
    fragment.homeDefaultShow = fb.p
    fragment.wallpaperBlur = fb.r
    fragment.tvFastSearchText.text = if (fb.a) "已开启" else "已关闭"
    fragment.tvDebugOpen.text = if (fb.b) "开启" else "关闭"
    fragment.tvApi.text = fb.c
    fragment.tvHomeNum.text = HomeNumNames.getHomeRecName(fb.d)
    fragment.tvShowPreviewText.text = if (fb.e) "开启" else "关闭"
    fragment.tvScale.text = PlayerNames.getScaleName(fb.f)
    fragment.tvPlay.text = PlayerNames.getPlayerName(fb.g)
    fragment.tvVideoPurifyText.text = if (fb.h) "开启" else "关闭"
    fragment.tvDanmuSwitch.text = if (fb.i) "开启" else "关闭"
    fragment.tvWpBlur.text = if (fb.r) "开启" else "关闭"
    // 0 shows Chinese; any other value shows English.
    fragment.tvLocale.text = if (fb.j == 0) "中文" else "英文"
    fragment.tvTheme.text = ThemeNames.getThemeName(fb.k)
    fragment.tvRender.text = PlayerNames.getRenderName(fb.l)
    fragment.tvParseWebView.text = if (fb.m) "系统自带" else "XWalkView"
    fragment.tvSearchView.text = if (fb.n == 0) "文字列表" else "缩略图"
    // The stored doh_url index must lie within dnsHttpsList.
    fragment.tvDns.text = DohNames.dnsHttpsList[fb.o]
    fragment.tvHomeDefaultShow.text = if (fb.p) "开启" else "关闭"
    // Values outside 0..2 leave the text unchanged; for example, 2 shows "画中画".
    fragment.view?.findViewById<TextView>(R.id.tvBackgroundPlayType)?.let { tv ->
        val items = listOf("关闭", "开启", "画中画")
        if (fb.q in items.indices) tv.text = items[fb.q]
    }
}
