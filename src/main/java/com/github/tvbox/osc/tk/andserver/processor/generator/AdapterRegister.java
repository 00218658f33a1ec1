/*
 * Builds the route table of an AndServer web server once per instance and hands it to the server's
 * Register on request. The constructor fills one RouteAdapter whose ordered mapping table pairs
 * two GET-only path matchers with RouteHandlers that share a single RouteHost, and stores that
 * adapter under the key "default". onRegister looks up adapters for the given package name, adds
 * the default ones to that list, and passes each adapter to the Register.
 */
package com.github.tvbox.osc.tk.andserver.processor.generator;

import android.content.Context;

import androidx.base.RouteAdapter;
import androidx.base.RouteHandler;
import androidx.base.RouteHost;

import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;
import com.yanzhenjie.andserver.util.Assert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdapterRegister implements OnRegister {
    /**
     * Keyed by package name; the constructor fills only the "default" entry.
     */
    private Map<String, List<RouteAdapter>> mMap = new HashMap<>();

    public AdapterRegister() {
        final List<RouteAdapter> adapters = new ArrayList<>();
        final RouteAdapter adapter = new RouteAdapter();
        // This one RouteHost instance is shared by both handlers below.
        RouteHost config = new RouteHost(6);

        // LinkedHashMap keeps the mappings in insertion order: the version/index mapping first,
        // then updateUrl.
        LinkedHashMap<Mapping, RequestHandler> mappings = new LinkedHashMap<>();

        adapter.mappings = mappings;
        {
            Mapping matcher = new Mapping();
            Path paths = new Path();
            // Each path is listed with and without a trailing slash so both spellings match; the
            // version API and index.html share this one handler.
            paths.addRule("/api/remote/version");
            paths.addRule("/api/remote/version/");
            paths.addRule("/index.html");
            paths.addRule("/index.html/");
            matcher.setPath(paths);
            Method methods = new Method();
            methods.getRuleList().add(HttpMethod.reverse("GET"));
            matcher.setMethod(methods);
            // The third argument is 0 here and 1 for the updateUrl handler; it is the only
            // constructor argument that differs between the two.
            RouteHandler handler = new RouteHandler(config, matcher, 0);
            handler.host = config;
            mappings.put(matcher, handler);
        }

        {
            Mapping matcher = new Mapping();
            Path paths = new Path();
            paths.addRule("/api/updateUrl");
            paths.addRule("/api/updateUrl/");
            matcher.setPath(paths);
            Method methods = new Method();
            methods.getRuleList().add(HttpMethod.reverse("GET"));
            matcher.setMethod(methods);
            RouteHandler handler = new RouteHandler(config, matcher, 1);
            handler.host = config;
            mappings.put(matcher, handler);
        }

        adapters.add(adapter);
        mMap.put("default", adapters);
    }

    @Override
    public void onRegister(Context context, String packageName, Register register) {
        // For "default" this returns the stored default list itself; any other name gives null and
        // a fresh list, e.g. "com.x" gets a new list that then receives the default adapter.
        List<RouteAdapter> adapterList = mMap.get(packageName);
        if (adapterList == null) {
            adapterList = new ArrayList<>();
        }
        List<RouteAdapter> defList = mMap.get("default");
        // The default adapters are added for every package, so even an unknown name registers
        // them; the default package already holds them.
        if (defList != null && !defList.isEmpty() && adapterList != defList) {
            adapterList.addAll(defList);
        }
        // The list is empty here only when no default adapters exist and the package has none of
        // its own.
        if (adapterList.isEmpty()) {
            return;
        }
        for (RouteAdapter adapter : adapterList) {
            // A null entry fails this assertion before it reaches the register.
            Assert.notNull(adapter, "The adapter cannot be null.");
            // addAdapter skips an adapter it already holds, so a repeated registration adds it once.
            register.addAdapter(adapter);
        }
    }

}
