package androidx.base

object ProxyHelper {
    /** "proxy://…" addresses are served by the app's own web server: rewrite them to its address. */
    @JvmStatic
    fun checkReplaceProxy(url: String): String =
        if (url.startsWith("proxy://")) url.replace("proxy://", ControlServer.get().getAddress(true) + "proxy?") else url
}
