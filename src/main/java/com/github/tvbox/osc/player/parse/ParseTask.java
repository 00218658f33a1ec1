/*
 * Runs one parse request on an executor thread and turns the parser's JSON reply into one of three
 * outcomes for VodParseHelper. When the reply has a non-empty url and parse equal to 1, playback
 * starts. When the url is non-empty but parse is not 1, handleJsonResult is called inline.
 * Otherwise an error is reported. Both branches use this same decision chain and differ only in
 * the JSON source, the start function, the error function and the extra executor task in the mix
 * branch. The start and error blocks are launched on the main dispatcher in the listener's scope,
 * while handleJsonResult runs on the calling thread.
 */
package com.github.tvbox.osc.player.parse;

import androidx.base.ParseItem;
import androidx.base.SuperParse;
import androidx.base.ParseCallback;
import androidx.base.ParseExecutorShutdown;

import com.github.tvbox.osc.api.ApiConfig;

import java.util.HashMap;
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
 * picks the source: jsonExtMix under playFlag+"111" when false, SuperParse.parse under playFlag+"123" when true.
 */
public final class ParseTask implements Runnable {
    public final boolean mixMode;
    public final LinkedHashMap<String, HashMap<String, String>> parsers;
    public final String playFlag;
    public final String playUrl;
    public final VodParseHelper helper;
    public final ExecutorService executor;
    public final ParseItem request;
    public final String parserName;


    public ParseTask(boolean mixMode,
                     LinkedHashMap<String, HashMap<String, String>> parsers,
                     String playFlag,
                     String playUrl,
                     VodParseHelper helper,
                     ExecutorService executor,
                     ParseItem request,
                     String parserName) {
        this.mixMode = mixMode;
        this.parsers = parsers;
        this.playFlag = playFlag;
        this.playUrl = playUrl;
        this.helper = helper;
        this.executor = executor;
        this.request = request;
        this.parserName = parserName;
    }

    @Override
    public final void run() {
        ParseCallback listener = helper.listener;
        if (!mixMode) {
            ApiConfig apiConfig = ApiConfig.Companion.get();
            // The key is the play flag with "111" appended; for example, flag "qq" gives "qq111".
            String key = playFlag.concat("111");
            String url = this.request.getUrl();
            JSONObject result = apiConfig.spider.jsonExtMix(key, url, this.parserName, this.parsers, this.playUrl);
            JSONObject json = result == null ? new JSONObject() : result;

            // A missing or empty url goes straight to the error report. For example, {"url":""}
            // reports an error, while {"url":"x","parse":0} goes to handleJsonResult.
            boolean matched = json.has("url");
            if (matched) {
                String parsedUrl = json.optString("url");
                if (parsedUrl.length() != 0) {
                    // optInt falls back to 0, so a missing or non-numeric parse value counts as
                    // not 1.
                    matched = json.optInt("parse", 0) == 1;
                    if (matched) {
                        // A ua entry is optional. When present, its trimmed text replaces
                        // helper.userAgent before the start block is launched. When absent, the
                        // previous userAgent is kept.
                        matched = json.has("ua");
                        if (matched) {
                            String ua = json.optString("ua");
                            helper.userAgent = StringsKt.trim(ua).toString();
                        }
                        BuildersKt.launch(listener.scope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
                            VodParseHelperStartPlayingParseKt.startPlayingParse(helper, json);
                            return Unit.INSTANCE;
                        });
                        return;
                    }
                    // This call runs on the executor thread rather than the main dispatcher, and
                    // it passes false as the second argument.
                    helper.handleJsonResult(json, false);
                    return;
                }
            }
            BuildersKt.launch(listener.scope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
                VodParseHelperReportMixErrorKt.reportMixError(helper);
                return Unit.INSTANCE;
            });
            return;
        }
        // This branch passes neither the request URL nor parserName. Only the parser table, the
        // flag with "123" appended and the play URL reach SuperParse.parse.
        JSONObject json = SuperParse.parse(this.parsers, this.playFlag.concat("123"), this.playUrl);
        boolean found = json.has("url");
        if (found) {
            String parsedUrl = json.optString("url");
            if (parsedUrl.length() != 0) {
                found = json.optInt("parse", 0) == 1;
                if (found) {
                    found = json.has("ua");
                    if (found) {
                        String ua = json.optString("ua");
                        ua = StringsKt.trim(ua).toString();
                        helper.userAgent = ua;
                    }
                    BuildersKt.launch(listener.scope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
                        VodParseHelperStartSuperParseKt.startSuperParse(helper, json);
                        return Unit.INSTANCE;
                    });
                    // Only the mix branch also queues ParseExecutorShutdown on the executor, after the result block
                    // is posted.
                    executor.execute(new ParseExecutorShutdown(helper, 16));
                    return;
                }
                helper.handleJsonResult(json, false);
                return;
            }
        }
        // This branch reports failure through reportMixErrorRetry instead of reportMixError, and
        // queues no executor task on this path.
        BuildersKt.launch(listener.scope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
            VodParseHelperReportMixErrorRetryKt.reportMixErrorRetry(helper);
            return Unit.INSTANCE;
        });
    }
}
