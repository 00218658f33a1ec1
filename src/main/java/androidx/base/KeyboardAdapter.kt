/*
 * Binds the search keyboard by putting each key's label into its item's text view.
 */
package androidx.base

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.tvbox.osc.R

/** The search keyboard's keys. */
class KeyboardAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Every item must be a KeyboardKey, or this cast throws.
        helper.setText(R.id.text, (item as KeyboardKey).label)
    }
}
