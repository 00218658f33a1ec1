// Stand-in for owen's tv-recyclerview V7GridLayoutManager (com.owen.tvrecyclerview.widget), not served by any registry.
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class V7GridLayoutManager extends GridLayoutManager {
    public V7GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
