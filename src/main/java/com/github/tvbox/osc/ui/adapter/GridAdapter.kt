package com.github.tvbox.osc.ui.adapter

import androidx.base.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.Movie

/** Video posters with name and note: the category grids and the rows of the "my" page. */
class GridAdapter : BaseQuickAdapter<Movie.Video, BaseViewHolder>(R.layout.item_grid, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: Movie.Video) {
        helper.setText(R.id.tvName, item.name ?: "").setText(R.id.tvNote, item.note ?: "")
            .setGone(R.id.tvNote, !item.note.isNullOrEmpty())
        ImageLoader.load(item.pic, helper.getView(R.id.ivThumb), 10)
    }
}
