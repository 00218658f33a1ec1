/*
 * Builds the settings screen, where each row shows a stored setting and clicking it changes that
 * setting. onViewCreated binds the text views, registers SettingItemClickListener as
 * SettingActivity.callback and wires the rows through three helpers. flip inverts a Boolean field,
 * stores it and shows it. step moves an Int index through a list of names. click attaches any
 * other action. Values are written through persistAsync. After all rows are wired, the fragment is
 * handed to loadPrefsThenRender in lifecycleScope. renderTarget holds the root view only while
 * that view exists.
 */
package com.github.tvbox.osc.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.base.ThemeNames
import androidx.base.DohNames
import androidx.base.HomeNumNames
import androidx.base.PlayerNames
import androidx.base.Prefs
import androidx.base.SettingItemClickListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.activity.SettingActivity
import com.github.tvbox.osc.ui.dialog.BackupDialog
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.launch

/** The settings page: each row shows a stored setting and changes it when clicked. */
class ModelSettingFragment : Fragment() {
    /** The root view while the views exist. */
    var renderTarget: Any? = null
    /**
     * flip inverts these fields, not the stored value. They must match Prefs before the first
     * click, or that click stores the value that was already stored.
     */
    var fastSearchMode = false
    var debugOpen = false
    var showPreview = false
    var videoPurify = false
    var homeDefaultShow = false
    var wallpaperBlur = false
    var danmuSwitch = false
    /**
     * These views are bound in onViewCreated, and reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvFastSearchText: TextView
    lateinit var tvDebugOpen: TextView
    lateinit var tvApi: TextView
    lateinit var tvHomeNum: TextView
    lateinit var tvShowPreviewText: TextView
    lateinit var tvScale: TextView
    lateinit var tvPlay: TextView
    lateinit var tvVideoPurifyText: TextView
    lateinit var tvDanmuSwitch: TextView
    lateinit var tvWpBlur: TextView
    lateinit var tvLocale: TextView
    lateinit var tvTheme: TextView
    lateinit var tvRender: TextView
    lateinit var tvParseWebView: TextView
    lateinit var tvSearchView: TextView
    lateinit var tvDns: TextView
    lateinit var tvHomeDefaultShow: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_model, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        renderTarget = view
        tvFastSearchText = view.findViewById(R.id.showFastSearchText)
        tvDebugOpen = view.findViewById(R.id.tvDebugOpen)
        tvApi = view.findViewById(R.id.tvApi)
        tvHomeNum = view.findViewById(R.id.tvHomeNum)
        tvShowPreviewText = view.findViewById(R.id.showPreviewText)
        tvScale = view.findViewById(R.id.tvScaleType)
        tvPlay = view.findViewById(R.id.tvPlay)
        tvVideoPurifyText = view.findViewById(R.id.tvVideoPurifyText)
        tvDanmuSwitch = view.findViewById(R.id.tvDanmuSwitch)
        tvWpBlur = view.findViewById(R.id.tvWpBlur)
        tvLocale = view.findViewById(R.id.tvLocale)
        tvTheme = view.findViewById(R.id.tvTheme)
        tvRender = view.findViewById(R.id.tvRenderType)
        tvParseWebView = view.findViewById(R.id.tvParseWebView)
        tvSearchView = view.findViewById(R.id.tvSearchView)
        tvDns = view.findViewById(R.id.tvDns)
        tvHomeDefaultShow = view.findViewById(R.id.tvHomeDefaultShow)
        SettingActivity.callback = SettingItemClickListener(this, 0)

        // This row uses its own wording instead of onOff.
        flip(R.id.showFastSearch, "fast_search_mode", ::fastSearchMode) { tvFastSearchText.text = if (it) "已开启" else "已关闭" }
        flip(R.id.llDebug, "debug_open", ::debugOpen) { tvDebugOpen.text = onOff(it) }
        flip(R.id.showPreview, "show_preview", ::showPreview) { tvShowPreviewText.text = onOff(it) }
        flip(R.id.llVideoPurify, "video_purify", ::videoPurify) { tvVideoPurifyText.text = onOff(it) }
        flip(R.id.tvHomeDefaultShow, "home_default_show", ::homeDefaultShow) { tvHomeDefaultShow.text = onOff(it) }
        // Also asks the host to apply the wallpaper again so the blur change shows at once. A host
        // that is not a BaseActivity is skipped.
        flip(R.id.llWpBlur, "wallpaper_blur", ::wallpaperBlur) {
            tvWpBlur.text = onOff(it)
            (activity as? BaseActivity)?.applyWallpaper(false)
        }
        // Reads the stored value, with a default of true, and does not use a field. When the
        // stored value is true after the toggle, the first label is shown, and otherwise
        // "XWalkView".
        click(R.id.llParseWebVew) {
            val system = !Prefs.get("parse_webview", true)
            persistAsync("parse_webview", system)
            tvParseWebView.text = if (system) "系统自带" else "XWalkView"
        }
        view.findViewById<View>(R.id.llDanmuSwitch).setOnClickListener(DanmuSwitchClickListener(this))
        // The def value is the index used when nothing is stored. From it, the first click stores
        // (def + 1) % size.
        step(R.id.llHomeNum, "home_num", 0, tvHomeNum, HomeNumNames.names)
        step(R.id.llScale, "play_scale", 0, tvScale, PlayerNames.scaleNames)
        step(R.id.llPlay, "play_type", 0, tvPlay, PlayerNames.playerNames)
        // Starts from index 1. With no stored value, the first click stores (1 + 1) % size.
        step(R.id.llRender, "play_render", 1, tvRender, PlayerNames.renderNames)
        // A two-entry list just alternates between index 0 and index 1.
        step(R.id.llLocale, "language", 0, tvLocale, listOf("中文", "英文"))
        step(R.id.llSearchView, "search_view", 0, tvSearchView, listOf("文字列表", "缩略图"))
        step(R.id.llDns, "doh_url", 0, tvDns, DohNames.dnsHttpsList)
        // Three entries cycle 0 → 1 → 2 → 0.
        step(R.id.llBackgroundPlay, "background_play_type", 0, view.findViewById(R.id.tvBackgroundPlayType),
            listOf("关闭", "开启", "画中画"))
        // After the index is stored, the theme index is invalidated and this activity recreates
        // itself.
        step(R.id.llTheme, "theme_select", 0, tvTheme, ThemeNames.names) {
            // Every open screen recreates with the new theme when it resumes; this one at once.
            BaseActivity.invalidateThemeIndex()
            activity?.recreate()
        }
        click(R.id.llApi) { editApi() }
        click(R.id.llBackup) { BackupDialog(requireActivity()).show() }
        // Runs after every listener is attached. The coroutine follows the fragment's lifecycle,
        // not the view's.
        lifecycleScope.launch { loadPrefsThenRender(this@ModelSettingFragment) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Code that renders later can test renderTarget for null to learn that the view is gone.
        renderTarget = null
    }

    /**
     * Returns null when there is no view.
     */
    fun findViewById(id: Int): View? = view?.findViewById(id)

    private fun onOff(on: Boolean) = if (on) "开启" else "关闭"

    /**
     * When there is no view, no listener is attached and the call yields null.
     */
    private fun click(id: Int, action: () -> Unit) = view?.findViewById<View>(id)?.setOnClickListener { action() }

    private fun flip(id: Int, key: String, field: KMutableProperty0<Boolean>, show: (Boolean) -> Unit) = click(id) {
        // The field is set first, so both the stored value and the shown value are the new state.
        field.set(!field.get())
        persistAsync(key, field.get())
        show(field.get())
    }

    /** A choice row: each click stores the next index of names and shows its name. */
    private fun step(id: Int, key: String, def: Int, tv: TextView, names: List<String>, after: () -> Unit = {}) =
        click(id) {
            // The stored value must be an Int, or the cast throws, and names must not be empty, or
            // % divides by zero. For example, a stored 2 with 3 names gives 0.
            val index = ((Prefs.get(key, def) as Int) + 1) % names.size
            persistAsync(key, index)
            // The text changes at once, without waiting for persistAsync.
            tv.text = names[index]
            after()
        }

    /**
     * The input is prefilled with the current api_url. OK stores the trimmed text, which may be
     * empty, and shows it. Cancel changes nothing.
     */
    private fun editApi() {
        val input = EditText(requireContext())
        input.setText(Prefs.get("api_url", ""))
        AlertDialog.Builder(requireContext()).setTitle(R.string.mn_config).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val url = input.text.toString().trim()
                persistAsync("api_url", url)
                tvApi.text = url
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    companion object {
        /**
         * Takes no arguments, so every row gets its state from Prefs.
         */
        @JvmStatic
        fun newInstance(): ModelSettingFragment = ModelSettingFragment()
    }
}
