package com.github.tvbox.osc.tk.andserver.processor.generator;

import android.content.Context;

import androidx.base.AdapterRegistry;
import androidx.base.Checks;
import androidx.base.HttpMethods;
import androidx.base.RegisterTarget;
import androidx.base.RouteAdapter;
import androidx.base.RouteHandler;
import androidx.base.RouteHost;
import androidx.base.RouteMapping;
import androidx.base.RuleList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps a package name to its adapters; the constructor fills only the "default" entry.
 */
public final class AdapterRegister {
    private Map<String, List<RouteAdapter>> mMap = new HashMap();

    public AdapterRegister() {
        final List<RouteAdapter> adapters = new ArrayList<>();
        final RouteAdapter adapter0 = new RouteAdapter();
        // One host object is shared by every handler below.
        RouteHost config = new RouteHost(6);

        // A LinkedHashMap keeps the mappings in the order they are added.
        LinkedHashMap linkedHashMap = new LinkedHashMap();

        adapter0.mappings = linkedHashMap;
        {
            RouteMapping matcher = new RouteMapping();
            RuleList paths = new RuleList(1);
            // Each path is registered with and without a trailing slash, so both forms match.
            paths.addRule("/api/remote/version");
            paths.addRule("/api/remote/version/");
            paths.addRule("/index.html");
            paths.addRule("/index.html/");
            matcher.paths = paths;
            RuleList methods = new RuleList(0);
            methods.rules.add(HttpMethods.reverse("GET"));
            matcher.methods = methods;
            // The last argument tells the handlers apart: 0 for this group, 1 for the update URL.
            RouteHandler handler = new RouteHandler(config, matcher, 0);
            handler.host = config;
            linkedHashMap.put(matcher, handler);
        }

        {
            RouteMapping matcher = new RouteMapping();
            RuleList paths = new RuleList(1);
            paths.addRule("/api/updateUrl");
            paths.addRule("/api/updateUrl/");
            matcher.paths = paths;
            RuleList methods = new RuleList(0);
            methods.rules.add(HttpMethods.reverse("GET"));
            matcher.methods = methods;
            RouteHandler handler = new RouteHandler(config, matcher, 1);
            handler.host = config;
            linkedHashMap.put(matcher, handler);
        }

        adapters.add(adapter0);
        mMap.put("default", adapters);
    }

    public void onRegister(Context context, String packageName, RegisterTarget planner) {
        List<RouteAdapter> adapterList = mMap.get(packageName);
        if (adapterList == null) {
            adapterList = new ArrayList<>();
        }
        List<RouteAdapter> defList = mMap.get("default");
        // The default adapters are added for every package, so even an unknown name registers
        // them.
        if (defList != null && !defList.isEmpty()) {
            adapterList.addAll(defList);
        }
        if (adapterList.isEmpty()) {
            return;
        }
        for (RouteAdapter adapter : adapterList) {
            // The planner must be an AdapterRegistry, or this cast throws.
            AdapterRegistry finalPlanner = (AdapterRegistry) planner;

            Checks.notNull(adapter, "The adapter cannot be null.");
            // The contains check keeps a repeated registration from adding the same adapter twice.
            if (!finalPlanner.adapters.contains(adapter)) {
                finalPlanner.adapters.add(adapter);
            }
        }
    }

}
