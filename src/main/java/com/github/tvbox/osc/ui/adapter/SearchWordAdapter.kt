package com.github.tvbox.osc.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R

/** A list of words (history, word parts, site keys) shown through label. */
class SearchWordAdapter(layoutResId: Int, private val label: (String) -> String = { it }) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvSearchWord, label(item))
    }
}
