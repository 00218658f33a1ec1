package androidx.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** A pager with one page per fragment of the list (settings and home). */
class FragmentPageAdapter(activity: FragmentActivity, private val fragments: List<Fragment?>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]!!
}
