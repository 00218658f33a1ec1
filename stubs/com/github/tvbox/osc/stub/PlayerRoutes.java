// Stand-in for what playback reaches outside: a JSON parser, media servers (mp4, HLS master playlist), a subtitle host and a danmaku host.
package com.github.tvbox.osc.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * /player/jx?url=X          JSON parser: X's last path segment as /player/media/NAME.mp4, with user-agent and referer
 *                           (an X containing "fail" gets an answer without url);
 * /player/media/NAME.mp4    a few bytes that start like an mp4;
 * /player/media/NAME.m3u8   a master playlist: one EXT-X-MEDIA audio rendition per name in ?audio= (default 国语,English),
 *                           one subtitle rendition per name in ?subs= (default 中文), the first of each DEFAULT;
 * /player/sub/NAME.srt      ?n= captions (default 3): caption i (from 1) "NAME i" from i*2 s to i*2 s + 1.5 s;
 * /player/danmaku.xml       ?n= danmaku lines (default 2000) "弹幕i", in the ?charset= (default GBK) its declaration names.
 */
public class PlayerRoutes implements HttpHandler {
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/player/".length());
        Map<String, String> q = StubServer.query(ex);
        String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
        if (path.equals("jx")) {
            String url = q.getOrDefault("url", "");
            JsonObject o = new JsonObject();
            if (url.contains("fail")) {
                o.addProperty("code", 404);
                o.addProperty("msg", "not found");
            } else {
                String seg = url.replaceFirst("[?#].*$", "");
                seg = seg.substring(seg.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
                o.addProperty("url", StubServer.base + "/player/media/" + seg + ".mp4");
                o.addProperty("user-agent", "StubPlayer/1.0");
                o.addProperty("referer", url);
            }
            StubServer.reply(ex, 200, "application/json", o.toString());
        } else if (path.startsWith("media/") && path.endsWith(".mp4")) {
            send(ex, "video/mp4", ("\0\0\0\u0018ftypmp42\0\0\0\0mp42isom" + name).getBytes(Charset.forName("ISO-8859-1")));
        } else if (path.startsWith("media/") && path.endsWith(".m3u8")) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n");
            rendition(sb, "AUDIO", q.getOrDefault("audio", "国语,English"));
            rendition(sb, "SUBTITLES", q.getOrDefault("subs", "中文"));
            sb.append("#EXT-X-STREAM-INF:BANDWIDTH=1280000,AUDIO=\"aud\",SUBTITLES=\"sub\"\n").append(name).append("_720.m3u8\n");
            StubServer.reply(ex, 200, "application/vnd.apple.mpegurl", sb.toString());
        } else if (path.startsWith("sub/") && path.endsWith(".srt")) {
            StringBuilder sb = new StringBuilder();
            int n = Integer.parseInt(q.getOrDefault("n", "3"));
            for (int i = 1; i <= n; i++) {
                sb.append(i).append('\n').append(time(i * 2000L)).append(" --> ").append(time(i * 2000L + 1500))
                        .append('\n').append(name).append(' ').append(i).append("\n\n");
            }
            StubServer.reply(ex, 200, "text/plain", sb.toString());
        } else if (path.equals("danmaku.xml")) {
            String charset = q.getOrDefault("charset", "GBK");
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"" + charset + "\"?>\n<i>\n");
            int n = Integer.parseInt(q.getOrDefault("n", "2000"));
            for (int i = 0; i < n; i++) {
                sb.append("<d p=\"").append(i).append(".0,1,25,16777215\">弹幕").append(i).append("</d>\n");
            }
            send(ex, "text/xml", sb.append("</i>\n").toString().getBytes(Charset.forName(charset)));
        } else {
            StubServer.reply(ex, 404, "text/plain", "not found");
        }
    }

    private static void rendition(StringBuilder sb, String type, String names) {
        String[] list = names.split(",");
        for (int i = 0; i < list.length; i++) {
            sb.append("#EXT-X-MEDIA:TYPE=").append(type).append(",GROUP-ID=\"").append(type.equals("AUDIO") ? "aud" : "sub")
                    .append("\",NAME=\"").append(list[i]).append("\",LANGUAGE=\"l").append(i)
                    .append("\",DEFAULT=").append(i == 0 ? "YES" : "NO").append(",URI=\"").append(type.toLowerCase()).append(i).append(".m3u8\"\n");
        }
    }

    private static String time(long ms) {
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
