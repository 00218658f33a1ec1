package com.github.tvbox.osc.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.MovieSort

/** The home tabs: the "my" page, then the home source's categories. */
class SortAdapter : BaseQuickAdapter<MovieSort.SortData, BaseViewHolder>(R.layout.item_home_sort, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: MovieSort.SortData) {
        helper.setText(R.id.tvTitle, item.name ?: "")
    }
}
