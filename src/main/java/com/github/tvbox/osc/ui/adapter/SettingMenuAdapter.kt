/*
 * Binds each menu name to its row and makes a tap on the name reach the adapter's child-click
 * listener.
 */
package com.github.tvbox.osc.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.tvbox.osc.R

/** The settings page's menu: one name per page. */
class SettingMenuAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_setting_menu, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvName, item).addOnClickListener(R.id.tvName)
    }
}
