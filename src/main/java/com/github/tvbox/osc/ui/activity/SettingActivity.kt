/*
 * Hosts the settings screen: a vertical menu with one entry beside a non-swipeable ViewPager2
 * holding a single ModelSettingFragment. Input handlers are built around this activity. init loads
 * the saved API, live, language and DoH choices into public fields. dispatchKeyEvent collects
 * quick presses of the 0 key to reveal the fragment's debug section, using a main-thread Handler
 * to schedule the resets. onDestroy cancels those timers and clears the static callback.
 */
package com.github.tvbox.osc.ui.activity

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.base.SettingBackCallback
import androidx.base.SettingMenuSelectListener
import androidx.base.Prefs
import androidx.base.SettingCallback
import androidx.base.FragmentPageAdapter
import androidx.base.SettingItemClickListener
import androidx.base.DohHosts
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.adapter.SettingMenuAdapter
import com.github.tvbox.osc.ui.fragment.ModelSettingFragment
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager

class SettingActivity : BaseActivity() {
    var siteKey: String? = null
    var apiUrl: String = ""
    var liveUrl: String = ""
    var language: Int = 0
    var dohHosts: Set<String> = setOf()
    /**
     * Read from the "doh_url" preference; defaults to 0.
     */
    var dohIndex: Int = 0
    var dohIndexSaved: Int = 0
    lateinit var mGridView: TvRecyclerView
    lateinit var mViewPager: ViewPager2
    lateinit var sortAdapter: SettingMenuAdapter
    lateinit var pagerAdapter: FragmentPageAdapter
    val fragments: MutableList<ModelSettingFragment?> = ArrayList()
    /**
     * Holds the 0 digits typed so far. It is cleared 200 ms after a key release unless another key
     * goes down first.
     */
    var passcodeInput: String = ""
    var keyPressCount: Int = 0
    val handler: Handler = Handler(Looper.getMainLooper())

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Each key down cancels the pending reset, so keys pressed within 200 ms of the last
            // release keep the sequence. For example, 0,0,5,0,0 typed quickly still reaches
            // "0000", since other keys add nothing but also clear nothing.
            handler.removeCallbacks(resetPasscodeTask)
            if (event.keyCode == KeyEvent.KEYCODE_0) {
                handler.removeCallbacks(showDebugTask)
                passcodeInput += "0"
                // This timer restarts on every 0, so debugEnabled is set 200 ms after the last
                // one.
                handler.postDelayed(showDebugTask, 200)
                // Four presses of 0 reveal the debug options of the settings page
                if (passcodeInput.length >= 4) {
                    // callback must be a SettingItemClickListener whose target is a
                    // ModelSettingFragment, or the casts throw. When it is null, nothing is shown.
                    callback?.let {
                        ((it as SettingItemClickListener).target as ModelSettingFragment).findViewById(R.id.llDebug)?.visibility = View.VISIBLE
                    }
                }
            }
        } else if (event.action == KeyEvent.ACTION_UP) {
            handler.postDelayed(resetPasscodeTask, 200)
        }
        // Every event still goes to normal dispatch, so 0 keys also reach the focused view.
        return super.dispatchKeyEvent(event)
    }

    val resetPasscodeTask = Runnable {
        passcodeInput = ""
    }
    var debugEnabled = false
    val showDebugTask = Runnable {
        debugEnabled = true
    }


    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun init() {
        // Registered with this activity as lifecycle owner, so the back handler is removed once
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, SettingBackCallback(this, 8))
        mGridView = findViewById(R.id.mGridView)
        mViewPager = findViewById(R.id.mViewPager)
        sortAdapter = SettingMenuAdapter()
        mGridView.adapter = sortAdapter
        mGridView.layoutManager = V7LinearLayoutManager(RecyclerView.VERTICAL)
        sortAdapter.setOnItemChildClickListener(SettingItemClickListener(this, 29))
        mGridView.setOnItemListener(SettingMenuSelectListener(this, 24))
        apiUrl = Prefs.get("api_url", "")
        liveUrl = Prefs.get("live_url", "")
        language = Prefs.get("language", 0)
        siteKey = ApiConfig.get().getHomeSourceBean().key
        dohHosts = DohHosts.get()
        dohIndex = Prefs.get("doh_url", 0)
        // The single menu entry matches the single fragment page at index 0.
        sortAdapter.setNewData(mutableListOf("设置其他"))

        fragments.add(ModelSettingFragment.newInstance())
        pagerAdapter = FragmentPageAdapter(this, fragments)
        // Swiping is off, so the page changes only through code.
        mViewPager.setUserInputEnabled(false)
        mViewPager.setAdapter(pagerAdapter)
        mViewPager.setCurrentItem(0, false)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending reset and debug timers are dropped so they cannot run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
        // callback is static, so it would otherwise keep its target reachable after this screen
        // closes.
        callback = null
    }

    companion object {
        /**
         * Exposed as a plain static field to Java callers.
         */
        @JvmField
        var callback: SettingCallback? = null
    }
}
