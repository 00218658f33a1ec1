package com.github.tvbox.osc.player.parse;

import androidx.base.bl1;
import androidx.base.d50;
import androidx.base.h92;
import androidx.base.kp2;
import androidx.base.oe1;
import androidx.base.q31;
import androidx.base.t41;
import androidx.base.xz0;

import com.github.tvbox.osc.api.ApiConfig;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Runs one parse request and routes its JSON reply to one of the helper's result paths. mixMode
 * picks the source: jsonExtMix under tag+"111" when false, h92.parse under tag+"123" when true.
 */
public final class ParseTask implements Runnable {
    public final boolean mixMode;
    public final LinkedHashMap headers;
    public final String tag;
    public final String playFrom;
    public final VodParseHelper helper;
    public final ExecutorService executor;
    public final bl1 request;
    public final String playerFlag;


    public ParseTask(boolean mixMode,
                     LinkedHashMap headers,
                     String tag,
                     String playFrom,
                     VodParseHelper helper,
                     ExecutorService executor,
                     bl1 request,
                     String playerFlag) {
        this.mixMode = mixMode;
        this.headers = headers;
        this.tag = tag;
        this.playFrom = playFrom;
        this.helper = helper;
        this.executor = executor;
        this.request = request;
        this.playerFlag = playerFlag;
    }

    @Override
    public final void run() {
        VodParseHelper vodParseHelper = helper;
        kp2 listener = vodParseHelper.listener;
        boolean mix = mixMode;
        xz0 scope;
        d50 dispatchers;
        // Both branches route the same way. A non-empty "url" with "parse" equal to 1 goes to a
        // further parse step. Any other non-empty "url" goes to handleJsonResult on this thread. A
        // missing or empty "url" takes the failure path.
        if (!mix) {
            ApiConfig apiConfig = ApiConfig.Companion.get();
            String key = tag.concat("111");
            String url = this.request.getUrl();
            apiConfig.getClass();
            // getClass() throws NullPointerException on a null value, so a null url, flag or
            // source fails here before the spider is called.
            url.getClass();

            Object value = playerFlag;
            value.getClass();
            value = playFrom;
            value.getClass();
            JSONObject result = apiConfig.spider.jsonExtMix(key, url, this.playerFlag, this.headers, this.playFrom);
            // A null reply becomes an empty object, so it falls through to the failure path.
            JSONObject json = result == null ? new JSONObject() : result;

            boolean matched = json.has("url");
            if (matched) {
                String parsedUrl = json.optString("url");
                parsedUrl.getClass();
                if (parsedUrl.length() != 0) {
                    // A missing "parse" counts as 0, so the reply is treated as final.
                    matched = json.optInt("parse", 0) == 1;
                    if (matched) {
                        matched = json.has("ua");
                        // userAgent is set before the block is posted, so the block sees it.
                        // Without "ua" the previous value stays.
                        if (matched) {
                            String ua = json.optString("ua");
                            ua.getClass();
                            vodParseHelper.userAgent = StringsKt.trim(ua).toString();
                        }
                        scope = listener.b();
                        dispatchers = d50.INSTANCE;
                        q31.u(scope, t41.dispatcher, null,
                                new VodParseHelper$parseMix$1$5(json,
                                        vodParseHelper, null), 2);
                        return;
                    }
                    vodParseHelper.handleJsonResult(json, false);
                    return;
                }
            }
            scope = listener.b();
            dispatchers = d50.INSTANCE;
            q31.u(scope, t41.dispatcher, null,
                    new VodParseHelper$parseMix$1$4(vodParseHelper, null),
                    2);
            return;
        }
        JSONObject json = h92.parse(this.headers, this.tag.concat("123"), this.playFrom);
        boolean found = json.has("url");
        if (found) {
            String parsedUrl = json.optString("url");
            parsedUrl.getClass();
            if (parsedUrl.length() != 0) {
                found = json.optInt("parse", 0) == 1;
                if (found) {
                    found = json.has("ua");
                    if (found) {
                        String ua = json.optString("ua");
                        ua = StringsKt.trim(ua).toString();
                        vodParseHelper.userAgent = ua;
                    }
                    xz0 parseScope = listener.b();
                    d50 parseDispatchers = d50.INSTANCE;
                    q31.u(parseScope, t41.dispatcher, null,
                            new VodParseHelper$parseMix$1$2(vodParseHelper, json, null), 2);
                    // Only the mix branch also queues oe1 on the executor, after the result block
                    // is posted.
                    ExecutorService executorService = executor;
                    oe1 task = new oe1(vodParseHelper, 16);
                    executorService.execute(task);
                    return;
                }
                vodParseHelper.handleJsonResult(json, false);
                return;
            }
        }
        xz0 fallbackScope = listener.b();
        d50 fallbackDispatchers = d50.INSTANCE;
        q31.u(fallbackScope, t41.dispatcher, null,
                new VodParseHelper$parseMix$1$1(vodParseHelper, null),
                2);
    }
}
