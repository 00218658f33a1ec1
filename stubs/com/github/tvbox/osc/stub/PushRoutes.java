// Stand-in for another device's push server (its /api/updateUrl), which the push dialog sends to.
package com.github.tvbox.osc.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/** Stores the source address a push carries, as the receiving device would. */
public class PushRoutes implements HttpHandler {
    public static volatile String lastUrl;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String url = StubServer.query(ex).get("url");
        if (url == null || url.isEmpty()) {
            StubServer.reply(ex, 400, "text/plain", "url is empty");
            return;
        }
        lastUrl = url;
        StubServer.reply(ex, 200, "text/plain", "ok");
    }
}
