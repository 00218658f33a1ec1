// Stand-in for owen's tv-recyclerview V7LinearLayoutManager (com.owen.tvrecyclerview.widget), not served by any registry.
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class V7LinearLayoutManager extends LinearLayoutManager {
    /** LinearLayoutManager reads nothing from the context, so the orientation alone suffices. */
    public V7LinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public V7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
