// Stands in for the outside servers the app reaches: the config address, the video sites' XML/JSON/ext APIs and the JSON parsers.
package com.github.tvbox.osc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * An HTTP server on a free loopback port. It serves the files of the data folder ("{{base}}" in text
 * files becomes its own address) and answers the site APIs from data/catalog.json.
 */
public final class StubServer {
    public static final int PAGE_SIZE = 3;
    /** Every request as "/path?query", in order. */
    public static final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public static String base;
    static File data;
    private static HttpServer server;

    private StubServer() {
    }

    public static synchronized String start(File dataDir) {
        if (server != null) return base;
        try {
            data = dataDir;
            InetAddress loopback = InetAddress.getLoopbackAddress();
            server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
            // Routes, one line per area.
            route("/", StubServer::file);
            route("/api/", StubServer::site);
            route("/jx", StubServer::jsonParser);
            route("/api/updateUrl", new PushRoutes());
            route("/player/", new PlayerRoutes());
            route("/epg", new LiveRoutes());
            route("/dav", new DriveRoutes());
            route("/alist/", new DriveRoutes());
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return base;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server on its own: java ... StubServer [data folder]; prints the base URL and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("stub server: " + start(new File(args.length > 0 ? args[0] : "stubs/data")) + "/config.json");
        Thread.currentThread().join();
    }

    public static void route(String pathPrefix, HttpHandler handler) {
        server.createContext(pathPrefix, ex -> {
            log.add(ex.getRequestURI().toString());
            try {
                handler.handle(ex);
            } catch (Exception e) {
                reply(ex, 500, "text/plain", String.valueOf(e));
            } finally {
                ex.close();
            }
        });
    }

    public static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    public static void reply(HttpExchange ex, int code, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A data file as text, with "{{base}}" replaced by this server's address. */
    public static String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8).replace("{{base}}", base);
    }

    private static void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        File f = new File(data, name);
        if (name.isEmpty() || !f.isFile()) {
            reply(ex, 404, "text/plain", "not found");
        } else if (name.matches(".*\\.(json|txt|xml|m3u8?)$")) {
            reply(ex, 200, name.endsWith(".json") ? "application/json" : "text/plain", text(name));
        } else {
            byte[] bytes = Files.readAllBytes(f.toPath());
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A JSON parser: answers the play address it was given, marked as parsed. */
    private static void jsonParser(HttpExchange ex) throws IOException {
        String url = query(ex).getOrDefault("url", "");
        JsonObject o = new JsonObject();
        o.addProperty("code", url.isEmpty() ? 404 : 200);
        // A real JSON parser answers with a media address worked out from the page it was given,
        // while this one only appends jx=1 to the address it received and returns it.
        if (!url.isEmpty()) o.addProperty("url", url + (url.contains("?") ? "&" : "?") + "jx=1");
        reply(ex, 200, "application/json", o.toString());
    }

    /** /api/xml (type 0), /api/json (type 1) and /api/ext (type 4): categories, lists, detail, search, play. */
    private static void site(HttpExchange ex) throws IOException {
        String form = ex.getRequestURI().getPath().substring(5);
        Map<String, String> q = query(ex);
        if (q.containsKey("play")) {
            JsonObject o = new JsonObject();
            o.addProperty("parse", 0);
            o.addProperty("url", q.get("play"));
            reply(ex, 200, "application/json", o.toString());
            return;
        }
        JsonObject catalog = JsonParser.parseString(text("catalog.json")).getAsJsonObject();
        Map<String, String> filters = filters(form, q);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("list")) {
            JsonObject v = e.getAsJsonObject();
            String ids = q.getOrDefault("ids", ""), t = q.getOrDefault("t", "");
            boolean match = ids.isEmpty() || Arrays.asList(ids.split(",")).contains(str(v, "vod_id"));
            match &= t.isEmpty() || t.equals(str(v, "type_id"));
            match &= str(v, "vod_name").contains(q.getOrDefault("wd", ""));
            for (Map.Entry<String, String> f : filters.entrySet()) {
                match &= f.getValue().isEmpty() || f.getValue().equals(str(v, "vod_" + f.getKey()));
            }
            if (match) found.add(v);
        }
        String pg = q.getOrDefault("pg", "");
        int page = pg.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pg));
        int pageCount = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<JsonObject> items = found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE));
        String ac = q.getOrDefault("ac", "");
        boolean full = ac.equals("videolist") || ac.equals("detail");
        if (form.equals("xml")) {
            reply(ex, 200, "text/xml", xml(catalog, items, page, pageCount, found.size(), full));
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "数据列表");
        o.addProperty("page", page);
        o.addProperty("pagecount", pageCount);
        o.addProperty("limit", PAGE_SIZE);
        o.addProperty("total", found.size());
        JsonArray list = new JsonArray();
        for (JsonObject v : items) {
            JsonObject copy = v.deepCopy();
            if (!full) {
                copy.remove("vod_play_from");
                copy.remove("vod_play_url");
            }
            list.add(copy);
        }
        o.add("list", list);
        if (!full) {
            o.add("class", catalog.get("class"));
            o.add("filters", catalog.get("filters"));
        }
        reply(ex, 200, "application/json", o.toString());
    }

    /** The selected filters: "f" (JSON) for type 1, "ext" (Base64 JSON) for type 4. */
    private static Map<String, String> filters(String form, Map<String, String> q) {
        String json = form.equals("ext") && !q.getOrDefault("ext", "").isEmpty()
                ? new String(Base64.getDecoder().decode(q.get("ext")), StandardCharsets.UTF_8) : q.getOrDefault("f", "");
        Map<String, String> map = new LinkedHashMap<>();
        if (json.isEmpty()) return map;
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            map.put(e.getKey(), e.getValue().getAsString());
        }
        return map;
    }

    private static String xml(JsonObject catalog, List<JsonObject> items, int page, int pageCount, int total, boolean full) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"5.1\">");
        sb.append("<list page=\"").append(page).append("\" pagecount=\"").append(pageCount).append("\" pagesize=\"")
                .append(PAGE_SIZE).append("\" recordcount=\"").append(total).append("\">");
        for (JsonObject v : items) {
            sb.append("<video>");
            el(sb, "id", str(v, "vod_id"));
            el(sb, "tid", str(v, "type_id"));
            el(sb, "name", str(v, "vod_name"));
            el(sb, "type", str(v, "type_name"));
            el(sb, "pic", str(v, "vod_pic"));
            el(sb, "note", str(v, "vod_remarks"));
            sb.append("<year>").append(str(v, "vod_year")).append("</year>");
            if (full) {
                el(sb, "area", str(v, "vod_area"));
                el(sb, "lang", str(v, "vod_lang"));
                el(sb, "actor", str(v, "vod_actor"));
                el(sb, "director", str(v, "vod_director"));
                el(sb, "des", str(v, "vod_content"));
                String[] flags = str(v, "vod_play_from").split("\\$\\$\\$");
                String[] urls = str(v, "vod_play_url").split("\\$\\$\\$");
                sb.append("<dl>");
                for (int i = 0; i < urls.length; i++) {
                    sb.append("<dd flag=\"").append(i < flags.length ? flags[i] : "").append("\"><![CDATA[")
                            .append(urls[i]).append("]]></dd>");
                }
                sb.append("</dl>");
            }
            sb.append("</video>");
        }
        sb.append("</list><class>");
        for (JsonElement e : catalog.getAsJsonArray("class")) {
            sb.append("<ty id=\"").append(str(e.getAsJsonObject(), "type_id")).append("\">")
                    .append(str(e.getAsJsonObject(), "type_name")).append("</ty>");
        }
        return sb.append("</class></rss>").toString();
    }

    private static void el(StringBuilder sb, String tag, String value) {
        sb.append('<').append(tag).append("><![CDATA[").append(value).append("]]></").append(tag).append('>');
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
