package androidx.base

/** The settings values read by loadPrefsThenRender, in the order it passes them. */
class ModelSettingValues(
    @JvmField val fastSearchMode: Boolean,
    @JvmField val debugOpen: Boolean,
    @JvmField val api: String,
    @JvmField val homeRec: Int,
    @JvmField val preview: Boolean,
    @JvmField val scale: Int,
    @JvmField val playType: Int,
    @JvmField val videoPurify: Boolean,
    @JvmField val danmu: Boolean,
    @JvmField val locale: Int,
    @JvmField val uiTheme: Int,
    @JvmField val playRender: Int,
    @JvmField val webviewType: Boolean,
    @JvmField val searchIcon: Int,
    @JvmField val dns: Int,
    @JvmField val homeDefaultShow: Boolean,
    @JvmField val backgroundPlayType: Int,
    @JvmField val wallpaperBlur: Boolean,
)
