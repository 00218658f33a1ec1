// Stand-in for owen's tv-recyclerview TvRecyclerView (com.owen.tvrecyclerview.widget), not served by any registry.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView whose items take focus and report selection and clicks to an OnItemListener. */
public class TvRecyclerView extends RecyclerView {
    private OnItemListener itemListener;

    public TvRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemListener(OnItemListener listener) {
        itemListener = listener;
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        child.setFocusable(true);
        child.setOnFocusChangeListener((v, hasFocus) -> {
            int pos = getChildAdapterPosition(v);
            if (itemListener == null) return;
            if (hasFocus) itemListener.onItemSelected(this, v, pos);
            else itemListener.onItemPreSelected(this, v, pos);
        });
        // An item click listener the adapter set already wins.
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(v -> {
                int pos = getChildAdapterPosition(v);
                if (itemListener != null && pos != NO_POSITION) itemListener.onItemClick(this, v, pos);
            });
        }
    }

    public interface OnItemListener {
        /** The item at position loses the selection. */
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }
}
