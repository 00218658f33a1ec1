/*
 * Binds each favourite to the poster layout, showing its name ("" when null) and picture and
 * always hiding the note line.
 */
package com.github.tvbox.osc.ui.adapter

import androidx.base.ImageLoader
import androidx.base.VodCollect
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R

/** Favourites as posters. */
class CollectAdapter : BaseQuickAdapter<VodCollect, BaseViewHolder>(R.layout.item_grid, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: VodCollect) {
        helper.setText(R.id.tvName, item.name ?: "").setGone(R.id.tvNote, false)
        ImageLoader.load(item.pic, helper.getView(R.id.ivThumb), 10)
    }
}
