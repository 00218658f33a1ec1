/*
 * Lists a WebDAV folder by sending a depth-1 PROPFIND to the configured url joined with the folder
 * path, then pulling each response's href out of the XML with regular expressions. Each href is
 * decoded and reduced to a path below the drive's base path, and the folder's own entry is
 * dropped. A response that mentions collection becomes a folder item. A non-success HTTP status
 * throws.
 */
package androidx.base

import java.net.URL
import java.net.URLDecoder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** A WebDAV server: a folder is listed with a depth-1 PROPFIND on the drive's url plus the folder's path. */
class WebDavDrive : Drive() {
    override fun list(folder: DriveItem): List<DriveItem> {
        val base = rootItem!!.config!!["url"].asString.trimEnd('/')
        val path = folderPath(folder)
        val body = "<?xml version=\"1.0\"?><d:propfind xmlns:d=\"DAV:\"><d:prop><d:resourcetype/></d:prop></d:propfind>"
        val request = Request.Builder().url(base + path).header("Depth", "1")
            .method("PROPFIND", body.toRequestBody("application/xml".toMediaType())).build()
        val xml = HttpHelper.getDefaultClient().newCall(request).execute().use {
            if (!it.isSuccessful) throw IllegalStateException("WebDAV " + it.code)
            it.body!!.string()
        }
        val self = path.trimEnd('/')
        val basePath = URL(base).path.trimEnd('/')
        return Regex("<(?:\\w+:)?response>(.*?)</(?:\\w+:)?response>", RegexOption.DOT_MATCHES_ALL).findAll(xml).mapNotNull { m ->
            val href = Regex("<(?:\\w+:)?href>(.*?)</(?:\\w+:)?href>").find(m.groupValues[1])?.groupValues?.get(1) ?: return@mapNotNull null
            // Plus signs are escaped first so that URLDecoder keeps them literal instead of
            // turning them into spaces, so "a+b%20c" becomes "a+b c".
            val decoded = URLDecoder.decode(href.replace("+", "%2B"), "UTF-8")
            val itemPath = (if (decoded.contains("://")) URL(decoded).path else decoded).removePrefix(basePath).trimEnd('/')
            if (itemPath == self || itemPath.isEmpty()) return@mapNotNull null
            DriveItem(itemPath.substringAfterLast('/'), folder, !m.groupValues[1].contains("collection"))
        }.toList()
    }
}
