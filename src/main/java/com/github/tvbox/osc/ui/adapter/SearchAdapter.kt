/*
 * Binds each search result to its row: the video's name, its note, and the name of the site that
 * found it.
 */
package com.github.tvbox.osc.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.Movie

/** Search results: title, the site that found it and its note. */
class SearchAdapter : BaseQuickAdapter<Movie.Video, BaseViewHolder>(R.layout.item_search, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: Movie.Video) {
        helper.setText(R.id.tvName, item.name)
            .setText(R.id.tvSite, ApiConfig.get().getSource(item.sourceKey)?.name ?: "")
            .setText(R.id.tvNote, item.note)
    }
}
