package com.github.tvbox.osc.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R

/** The play flags (lines) of the detail screen; the [selected] flag is drawn in the accent colour. */
class SeriesFlagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_series_flag, ArrayList()) {
    var selected: String? = null

    override fun convert(helper: BaseViewHolder, item: String) {
        val tv = helper.getView<TextView>(R.id.tvSeriesFlag)
        tv.text = item
        tv.isSelected = item == selected
        tv.setTextColor(if (tv.isSelected) Color.parseColor("#FFFFC107") else Color.WHITE)
    }
}
