/*
 * Binds each play record to the poster layout: its name, its picture, and the last episode played
 * as the note.
 */
package com.github.tvbox.osc.ui.adapter

import androidx.base.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.VodInfo

/** Play records as posters, the last played episode as note. */
class HistoryAdapter : BaseQuickAdapter<VodInfo, BaseViewHolder>(R.layout.item_grid, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: VodInfo) {
        helper.setText(R.id.tvName, item.name ?: "").setText(R.id.tvNote, item.playNote)
            .setGone(R.id.tvNote, item.playNote.isNotEmpty())
        ImageLoader.load(item.pic, helper.getView(R.id.ivThumb), 10)
    }
}
