// Stands in for an outside EPG server: answers /epg?ch=<channel>&date=<yyyy-MM-dd> with that channel's programmes of that day.
package com.github.tvbox.osc.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.util.Map;

public class LiveRoutes implements HttpHandler {
    /** A channel named "fail" answers 500, as a broken EPG server would. */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String ch = q.getOrDefault("ch", "");
        String date = q.getOrDefault("date", "");
        if (ch.isEmpty() || ch.equals("fail")) {
            StubServer.reply(ex, 500, "text/plain", "no epg");
            return;
        }
        String[] bounds = {"00:00", "06:00", "12:00", "18:00", "23:59"};
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (i > 0) list.append(',');
            list.append(String.format("{\"title\":\"%s %s 节目%d\",\"start\":\"%s\",\"end\":\"%s\"}", ch, date, i + 1, bounds[i], bounds[i + 1]));
        }
        StubServer.reply(ex, 200, "application/json", "{\"channel_name\":\"" + ch + "\",\"date\":\"" + date + "\",\"epg_data\":[" + list + "]}");
    }
}
