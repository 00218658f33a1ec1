package com.github.tvbox.osc.player.parse;

import androidx.base.ap0;
import androidx.base.bl1;
import androidx.base.d50;
import androidx.base.q31;
import androidx.base.t41;
import androidx.base.xz0;

import com.github.tvbox.osc.api.ApiConfig;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Fetches a reply from the spider's jsonExt and posts it back through the helper's listener scope.
 */
public final class JxParseTask implements Runnable {
    public final bl1 request;
    public final LinkedHashMap headers;
    public final String tag;
    public final VodParseHelper helper;


    public JxParseTask(bl1 request,
                       LinkedHashMap headers,
                       String tag,
                       VodParseHelper helper) {
        this.request = request;
        this.headers = headers;
        this.tag = tag;
        this.helper = helper;
    }

    @Override
    public final void run() {
        ApiConfig apiConfig = ApiConfig.Companion.get();
        String url = this.request.getUrl();
        apiConfig.getClass();
        url.getClass();

        String tagValue = tag;
        tagValue.getClass();

        JSONObject json = apiConfig.spider.jsonExt(url,
                headers, tagValue);
        if (json == null) {
            // A null reply becomes an empty object, so ap0.a and the result block still run.
            json = new JSONObject();
        }
        ap0.INSTANCE.getClass();
        LinkedHashMap resultMap = ap0.a(json);
        
        // The "jxFrom" block is posted in addition to, and before, the result block, which is
        // posted for every reply.
        if (json.has("jxFrom")) {
            xz0 scope = helper.listener.b();
            d50 dispatchers = d50.INSTANCE;
            q31.u(scope, t41.dispatcher, null, new VodParseHelper$doMixV2$1$1(helper, json, null), 2);
        }

        xz0 resultScope = helper.listener.b();
        d50 resultDispatchers = d50.INSTANCE;
        q31.u(resultScope, t41.dispatcher, null, new VodParseHelper$doMixV2$1$2(json, this.helper, resultMap, null), 2);
    }
}
