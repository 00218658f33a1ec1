/*
 * Shows a six-column grid of keys (two labels from string resources, then A–Z and 1–0) and reports
 * the pressed key's label to a listener. The constructor inflates the layout, builds one
 * KeyboardKey per entry of keys in order, and hooks item clicks. A click looks up the label by
 * adapter position and posts it to the main thread 150 ms later. handleKeyMessage then passes it
 * to the OnSearchKeyListener given through setOnSearchKeyListener. If no listener is set, the key
 * is dropped.
 */
package com.github.tvbox.osc.ui.tv.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.base.SearchKeySpanSizeLookup
import androidx.base.KeyboardKey
import androidx.base.KeyboardAdapter
import androidx.base.OnSearchKeyListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.activity.HomeActivity

class SearchKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val recyclerView: RecyclerView
    private var listener: OnSearchKeyListener? = null
    /**
     * One callback is shared by every Handler that onKeyClick creates, so all delayed key messages
     * end up in handleKeyMessage.
     */
    private val keyCallback = Handler.Callback { msg -> handleKeyMessage(msg) }

    init {
        // inflate attaches the layout to this view and returns this view, so findViewById searches
        // the inflated keyboard layout.
        recyclerView = LayoutInflater.from(context).inflate(R.layout.layout_keyborad, this)
            .findViewById(R.id.mRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 6)
        // The hotspot is set each time a key view is attached, so recycled views are handled as
        // well.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                onKeyViewAttached(view)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
        // Entries are added in the same order as keys, so an adapter position is also an index
        // into keys, which onKeyClick relies on.
        val mData: MutableList<MultiItemEntity> = ArrayList()
        for (s in keys) {
            val entity = KeyboardKey()
            entity.label = s
            mData.add(entity)
        }
        val adapter = KeyboardAdapter(mData)
        adapter.addItemType(1, R.layout.item_keyboard)
        recyclerView.setAdapter(adapter)
        adapter.setSpanSizeLookup(SearchKeySpanSizeLookup())
        adapter.setOnItemClickListener { quickAdapter, view, position -> onKeyClick(quickAdapter, view, position) }
    }

    private fun onKeyViewAttached(view: View) {
        val textView: TextView = view.findViewById(R.id.text)
        val drawable: Drawable? = textView.getBackground()
        if (drawable != null) {
            // Centres the background's touch hotspot on the key. For example, a 120×80 key gets
            // the point (60, 40).
            drawable.setHotspot(view.getWidth() / 2f, view.getHeight() / 2f)
        }
    }

    private fun onKeyClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val action = keys[position]
        val handler = Handler(Looper.getMainLooper(), keyCallback)
        handler.removeMessages(0)
        // The label travels in msg.obj with what = 0, the only message code used here.
        handler.sendMessageDelayed(handler.obtainMessage(0, action), 150)
    }

    private fun handleKeyMessage(msg: Message): Boolean {
        // The cast matches the String that onKeyClick puts into the message.
        val action = msg.obj as String
        if (listener != null) listener!!.onSearchKey(action)
        // Returning false lets the Handler's own handleMessage run too, and for a plain Handler
        // that does nothing.
        return false
    }

    fun setOnSearchKeyListener(listener: OnSearchKeyListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * Resolved once, when the companion object is first used, through HomeActivity.getRes(),
         * so that must work before the first key is looked up. The list holds 38 entries: two
         * action labels, 26 letters and 10 digits.
         */
        private val keys: List<String> = listOf(
            HomeActivity.getRes().getString(R.string.act_search_rem),
            HomeActivity.getRes().getString(R.string.act_search_del),
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "0"
        )
    }
}
