/*
 * Shows a titled list in a dialog. setItems builds a ListAdapter over a copy of the data, colours
 * the preselected row yellow and every other row white, and passes a row click to the caller's
 * Callback with the item and its current adapter position. The layout is set once in init, so
 * setTip and setItems can look up their views right after construction.
 */
package androidx.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R

/** A dialog that lists items and reports the one clicked. */
class SelectDialog(context: Context) : Dialog(context) {
    interface Callback<T> {
        fun click(value: T, pos: Int)
        fun getDisplay(value: T): String
    }

    init {
        setContentView(R.layout.dialog_select)
    }

    /** Sets the title. */
    fun setTip(title: String) {
        findViewById<TextView>(R.id.title).text = title
    }

    /** Lists data; the item at select is marked. tip, when given, replaces the title. */
    fun <T> setItems(tip: String?, callback: Callback<T>, diff: DiffUtil.ItemCallback<T>, data: List<T>, select: Int) {
        tip?.let { setTip(it) }
        val adapter = object : ListAdapter<T, RecyclerView.ViewHolder>(diff) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_select, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = getItem(position)
                val tv = holder.itemView.findViewById<TextView>(R.id.tvName)
                tv.text = callback.getDisplay(item)
                // select is compared with the bound position, so the mark stays on that index, and
                // a select of -1 marks no row.
                tv.setTextColor(if (position == select) Color.YELLOW else Color.WHITE)
                holder.itemView.setOnClickListener { callback.click(item, holder.bindingAdapterPosition) }
            }
        }
        findViewById<RecyclerView>(R.id.list).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // The list is copied, so later changes to data do not reach the adapter behind DiffUtil.
        adapter.submitList(ArrayList(data))
    }
}
