package com.github.tvbox.osc.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.VodInfo

/** The episodes of one flag; the played one is drawn in the accent colour. */
class SeriesAdapter : BaseQuickAdapter<VodInfo.VodSeries, BaseViewHolder>(R.layout.item_series, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: VodInfo.VodSeries) {
        val tv = helper.getView<TextView>(R.id.tvSeries)
        tv.text = item.name
        tv.isSelected = item.selected
        tv.setTextColor(if (item.selected) Color.parseColor("#FFFFC107") else Color.WHITE)
    }
}
