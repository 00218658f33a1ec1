/*
 * Shows a category's filters as a vertical list of rows, each row a horizontal strip of text cells
 * built in code. Each row starts with a grey name cell followed by one cell per value, with the
 * selected value in yellow. The selection lives in sort.filterSelect, the object the caller passed
 * in, so a click changes the caller's data directly. The click then rebinds that one row to
 * recolour it and calls onChange.
 */
package com.github.tvbox.osc.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.base.BaseDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.MovieSort

/**
 * The filters of a home category: one row per filter, its name then its values, the selected one marked. A click
 * selects that value in sort.filterSelect (an empty value, such as "全部", clears the key) and calls [onChange].
 */
class GridFilterDialog(context: Context, private val sort: MovieSort.SortData, private val onChange: () -> Unit) :
    BaseDialog(context, R.style.CustomDialogStyle) {
    init {
        setContentView(R.layout.dialog_select)
        findViewById<TextView>(R.id.title).text = sort.name
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = sort.filters.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(HorizontalScrollView(parent.context).apply { addView(LinearLayout(context)) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = (holder.itemView as HorizontalScrollView).getChildAt(0) as LinearLayout
                val filter = sort.filters[position]
                val key = filter.key ?: ""
                // Holders are recycled, so the previous filter's cells are removed before the new
                // ones are added.
                row.removeAllViews()
                // A filter without a name shows its key instead.
                row.addView(cell(row, filter.name ?: key, Color.GRAY))
                for ((name, value) in filter.values.orEmpty()) {
                    // A missing key counts as "", so with nothing chosen the empty value is the
                    // one marked.
                    val selected = value == (sort.filterSelect[key] ?: "")
                    row.addView(cell(row, name, if (selected) Color.YELLOW else Color.WHITE).apply {
                        setOnClickListener {
                            if (value.isEmpty()) sort.filterSelect.remove(key) else sort.filterSelect[key] = value
                            // bindingAdapterPosition is read at click time, so the right row is
                            // rebound even after items have moved.
                            notifyItemChanged(holder.bindingAdapterPosition)
                            onChange()
                        }
                    })
                }
            }
        }
    }

    private fun cell(row: LinearLayout, text: String, color: Int): TextView =
        (LayoutInflater.from(context).inflate(R.layout.item_dialog_select, row, false) as TextView).apply {
            // The inflated layout params are replaced with wrap_content so that each cell fits its
            // text inside the horizontal row.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.text = text
            setTextColor(color)
        }
}
