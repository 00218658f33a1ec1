package androidx.base

import com.github.tvbox.osc.R
import com.github.tvbox.osc.event.AppEvent
import com.yanzhenjie.andserver.framework.body.StringBody
import com.yanzhenjie.andserver.http.ResponseBody
import com.yanzhenjie.andserver.util.MediaType

/** The remote-control controller (id 6): the page a phone opens, the version, and setting the source address. */
class RouteHost(private val id: Int) {
    /** /api/remote/version answers the app version; /index.html the page (R.raw.index). */
    fun index(path: String): ResponseBody {
        val context = AppContext.get()
        if (path.startsWith("/api/remote/version")) {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            return StringBody("{\"version\":\"$version\"}", MediaType.APPLICATION_JSON)
        }
        val page = context.resources.openRawResource(R.raw.index).use { it.readBytes().toString(Charsets.UTF_8) }
        return StringBody(page, MediaType.TEXT_HTML)
    }

    /** Stores url as the source address and tells home to reload from it. */
    fun updateUrl(url: String?): String {
        if (url.isNullOrBlank()) return "url is empty"
        Prefs.put("api_url", url.trim())
        AppEventBus.post(AppEvent.RefreshEvent(REFRESH_API))
        return "ok"
    }

    companion object {
        /** The RefreshEvent type home reloads on. */
        const val REFRESH_API = 0
    }
}
