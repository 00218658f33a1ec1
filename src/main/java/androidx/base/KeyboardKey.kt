package androidx.base

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One key of the search keyboard; a is its label. */
class KeyboardKey : MultiItemEntity {
    var a: String = ""

    override fun getItemType(): Int = 1
}
