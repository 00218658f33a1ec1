/*
 * Runs one parse request through the spider's jsonExt call on whatever thread executes this task,
 * converts the JSON reply to a string map there, and hands the outcome back to VodParseHelper
 * through coroutines launched on the main dispatcher in the listener's scope. A logging block is
 * launched only when the reply has a jxFrom key, and it is launched before the playMixUrl block.
 * The playMixUrl block is launched on every run and gets both the JSONObject and its map form.
 */
package com.github.tvbox.osc.player.parse;

import androidx.base.JsonMapper;
import androidx.base.ParseItem;

import com.github.tvbox.osc.api.ApiConfig;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

public final class JxParseTask implements Runnable {
    public final ParseItem request;
    public final LinkedHashMap<String, String> parsers;
    public final String playUrl;
    public final VodParseHelper helper;


    public JxParseTask(ParseItem request,
                       LinkedHashMap<String, String> parsers,
                       String playUrl,
                       VodParseHelper helper) {
        this.request = request;
        this.parsers = parsers;
        this.playUrl = playUrl;
        this.helper = helper;
    }

    @Override
    public final void run() {
        ApiConfig apiConfig = ApiConfig.Companion.get();
        String url = this.request.getUrl();
        JSONObject json = apiConfig.spider.jsonExt(url, parsers, playUrl);
        if (json == null) {
            // A null reply becomes an empty object, so JsonMapper.toMap and the result block still run.
            json = new JSONObject();
        }
        // The map is built on the worker thread, so the main-thread block gets it ready-made.
        LinkedHashMap<String, String> resultMap = JsonMapper.toMap(json);

        if (json.has("jxFrom")) {
            final JSONObject reply = json;
            BuildersKt.launch(helper.listener.scope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
                VodParseHelperLogMixSourceKt.logMixSource(helper, reply);
                return Unit.INSTANCE;
            });
        }

        // The reply is copied into a final local because json is reassigned above, and a lambda
        // can capture only effectively final variables.
        final JSONObject result = json;
        BuildersKt.launch(helper.listener.scope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
            VodParseHelperPlayMixUrlKt.playMixUrl(helper, result, resultMap);
            return Unit.INSTANCE;
        });
    }
}
