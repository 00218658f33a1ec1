package com.github.tvbox.osc.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R

/** The backup dialog's list: the name restores, the delete icon removes. */
class BackupAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_backup, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvName, item).addOnClickListener(R.id.tvName, R.id.tvDel)
    }
}
