// Stands in for outside WebDAV and AList servers: both serve the folder stubs/data/drive, answering from the requested path.
package com.github.tvbox.osc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class DriveRoutes implements HttpHandler {
    private static File root() {
        return new File(StubServer.data, "drive");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/dav")) webdav(ex, path.substring(4));
        else if (path.equals("/alist/api/fs/list") || path.equals("/alist/api/fs/get")) alist(ex, path.endsWith("list"));
        else StubServer.reply(ex, 404, "text/plain", "not found");
    }

    private static File[] sorted(File dir) {
        File[] files = dir.listFiles();
        Arrays.sort(files);
        return files;
    }

    /** PROPFIND with depth 1: the folder itself and its entries. */
    private static void webdav(HttpExchange ex, String path) throws IOException {
        File dir = new File(root(), path);
        // Only PROPFIND on a folder is answered here; every other method, GET included, gets 404,
        // whereas a WebDAV server also serves files by GET.
        if (!ex.getRequestMethod().equals("PROPFIND") || !dir.isDirectory()) {
            StubServer.reply(ex, 404, "text/plain", "not found");
            return;
        }
        String self = "/dav" + (path.endsWith("/") ? path : path + "/");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\">").append(response(self, true));
        // The Depth header is not read: the reply always lists the folder and its direct entries,
        // as for depth 1, whereas WebDAV also defines depths 0 and infinity.
        for (File f : sorted(dir)) xml.append(response(self + f.getName(), f.isDirectory()));
        StubServer.reply(ex, 207, "application/xml", xml.append("</d:multistatus>").toString());
    }

    private static String response(String href, boolean folder) {
        return "<d:response><d:href>" + href.replace(" ", "%20") + "</d:href><d:propstat><d:prop><d:resourcetype>"
                + (folder ? "<d:collection/>" : "") + "</d:resourcetype></d:prop></d:propstat></d:response>";
    }

    /** /api/fs/list lists the folder of "path"; /api/fs/get gives a file's download address. */
    private static void alist(HttpExchange ex, boolean list) throws IOException {
        String path = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("path").getAsString();
        File f = new File(root(), path);
        JsonObject reply = new JsonObject();
        JsonObject data = new JsonObject();
        if (!f.exists() || list != f.isDirectory()) {
            reply.addProperty("code", 404);
            reply.addProperty("message", "object not found");
        } else if (list) {
            JsonArray content = new JsonArray();
            for (File c : sorted(f)) {
                JsonObject item = new JsonObject();
                item.addProperty("name", c.getName());
                item.addProperty("is_dir", c.isDirectory());
                item.addProperty("size", c.length());
                content.add(item);
            }
            data.add("content", content);
            reply.addProperty("code", 200);
            reply.add("data", data);
        } else {
            data.addProperty("name", f.getName());
            data.addProperty("raw_url", StubServer.base + "/alist/p" + path);
            reply.addProperty("code", 200);
            reply.add("data", data);
        }
        StubServer.reply(ex, 200, "application/json", reply.toString());
    }
}
