package androidx.base

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One key of the search keyboard, with its label. */
class KeyboardKey : MultiItemEntity {
    var label: String = ""

    override fun getItemType(): Int = 1
}
