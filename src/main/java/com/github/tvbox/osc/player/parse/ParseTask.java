package com.github.tvbox.osc.player.parse;

import androidx.base.ParseItem;
import androidx.base.SuperParse;
import androidx.base.ParseCallback;
import androidx.base.ParseExecutorShutdown;

import com.github.tvbox.osc.api.ApiConfig;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

/**
 * Runs one parse request and routes its JSON reply to one of the helper's result paths. mixMode
 * picks the source: jsonExtMix under tag+"111" when false, SuperParse.parse under tag+"123" when true.
 */
public final class ParseTask implements Runnable {
    public final boolean mixMode;
    public final LinkedHashMap headers;
    public final String tag;
    public final String playFrom;
    public final VodParseHelper helper;
    public final ExecutorService executor;
    public final ParseItem request;
    public final String playerFlag;


    public ParseTask(boolean mixMode,
                     LinkedHashMap headers,
                     String tag,
                     String playFrom,
                     VodParseHelper helper,
                     ExecutorService executor,
                     ParseItem request,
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
        ParseCallback listener = vodParseHelper.listener;
        boolean mix = mixMode;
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
                        BuildersKt.launch(listener.scope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
                            VodParseHelperStartPlayingParseKt.startPlayingParse(vodParseHelper, json);
                            return Unit.INSTANCE;
                        });
                        return;
                    }
                    vodParseHelper.handleJsonResult(json, false);
                    return;
                }
            }
            BuildersKt.launch(listener.scope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
                VodParseHelperReportMixErrorKt.reportMixError(vodParseHelper);
                return Unit.INSTANCE;
            });
            return;
        }
        JSONObject json = SuperParse.parse(this.headers, this.tag.concat("123"), this.playFrom);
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
                    BuildersKt.launch(listener.scope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
                        VodParseHelperStartSuperParseKt.startSuperParse(vodParseHelper, json);
                        return Unit.INSTANCE;
                    });
                    // Only the mix branch also queues ParseExecutorShutdown on the executor, after the result block
                    // is posted.
                    ExecutorService executorService = executor;
                    ParseExecutorShutdown task = new ParseExecutorShutdown(vodParseHelper, 16);
                    executorService.execute(task);
                    return;
                }
                vodParseHelper.handleJsonResult(json, false);
                return;
            }
        }
        BuildersKt.launch(listener.scope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
            VodParseHelperReportMixErrorRetryKt.reportMixErrorRetry(vodParseHelper);
            return Unit.INSTANCE;
        });
    }
}
