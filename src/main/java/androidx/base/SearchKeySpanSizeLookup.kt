package androidx.base

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

/** The two text keys (clear, delete) each take half a row of the search keyboard. */
class SearchKeySpanSizeLookup : BaseQuickAdapter.SpanSizeLookup {
    override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int =
        if (position < 2) gridLayoutManager.spanCount / 2 else 1
}
