/*
 * Lists a folder on an AList server by posting its path to /api/fs/list. For each video file it
 * makes a second call to /api/fs/get and stores the returned raw_url in the item's fileUrl. The
 * server address and password come from the root item's JSON config. post sends one blocking
 * request on the shared OkHttp client and throws unless the reply's code is 200.
 */
package androidx.base

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** An AList server: a folder is listed with its /api/fs/list call, a video's download address asked with /api/fs/get. */
class AListDrive : Drive() {
    override fun list(folder: DriveItem): List<DriveItem> {
        val config = rootItem!!.config!!
        val base = baseUrl(config["url"]?.asString)
        val path = folderPath(folder)
        // A data object without a "content" member gives an empty list.
        val content = post(base, "/api/fs/list", path, config).getAsJsonArray("content") ?: return emptyList()
        return content.map { it.asJsonObject }.map { entry ->
            val item = DriveItem(entry["name"].asString, folder, !entry["is_dir"].asBoolean)
            if (item.isFile && MediaTypes.isVideoType(item.fileType)) {
                // This is one extra request per video, so a folder of ten videos costs eleven
                // calls. Other files keep a null fileUrl. For example, path "/movies" and name
                // "a.mp4" ask for "/movies/a.mp4".
                item.fileUrl = post(base, "/api/fs/get", PathUtils.join(path, item.name!!), config)["raw_url"]?.asString
            }
            item
        }
    }

    private fun post(base: String, api: String, path: String, config: JsonObject): JsonObject {
        val body = JsonObject().apply {
            addProperty("path", path)
            addProperty("password", config["password"]?.asString.orEmpty())
        }
        val request = Request.Builder().url(base + api)
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        val reply = HttpHelper.getDefaultClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // A reply with no code counts as a failure as well.
        if (reply["code"]?.asInt != 200) throw IllegalStateException(reply["message"]?.asString ?: "AList error")
        return reply.getAsJsonObject("data")
    }

    companion object {
        /** The server address without a trailing "/". */
        @JvmStatic
        fun baseUrl(url: String?): String = url.orEmpty().trim().trimEnd('/')
    }
}
