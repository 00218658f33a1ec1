/*
 * Loads home data in a coroutine: it reads the saved api_url, loads the configuration and then the
 * home spider on the IO dispatcher, and finally marks the data loaded and notifies the view. A
 * failure other than cancellation posts a message dialog to the activity's handler, offering a
 * retry or configuration, plus a cancel button that also counts as loaded. Each initData call
 * cancels the job still held from an earlier call, and released turns the call into a plain
 * notification.
 */
package com.github.tvbox.osc.ui.manager

import androidx.base.DialogListener
import androidx.base.HomeView
import androidx.base.MessageDialog
import androidx.base.Prefs
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.ui.activity.HomeActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 首页数据管理器
 * 负责处理首页数据的初始化、加载和错误处理
 */
class HomeDataManager(
    private val homeView: HomeView?,
    private val scope: CoroutineScope?
) {

    /** 传给配置与爬虫加载的刷新标记 */
    var forceRefresh = false

    /** 首页数据是否已处理完成 */
    var isDataLoaded = false

    /**
     * Volatile makes a write from any thread visible to initData; once true, initData only
     * notifies the view and launches nothing.
     */
    @Volatile
    var released = false

    /** The running load, kept so the next call can cancel it. */
    private var initJob: Job? = null

    /**
     * 初始化数据加载
     * 检查API配置并加载首页内容
     */
    fun initData() {
        if (released) {
            homeView?.onDataLoaded()
            return
        }
        homeView?.let { (it.activity as HomeActivity).showLoading() }
        // Cancel a previous load before starting a new one
        initJob?.cancel()
        // With a null scope no load runs, initJob becomes null and onDataLoaded is not called.
        initJob = scope?.launch {
            try {
                val apiUrl = Prefs.get("api_url", "")
                // A blank saved address ends the load early but still counts as loaded, so the
                // home view proceeds without any configuration.
                if (apiUrl.isBlank()) {
                    isDataLoaded = true
                    homeView?.onDataLoaded()
                    return@launch
                }

                withContext(Dispatchers.IO) {
                    ApiConfig.get().loadConfig(forceRefresh)
                }
                val spider = ApiConfig.get().homeSpider
                // The spider load is skipped when the home spider string is empty.
                if (spider.length > 0) {
                    withContext(Dispatchers.IO) {
                        ApiConfig.get().loadSpider(forceRefresh, spider)
                    }
                }

                isDataLoaded = true
                homeView?.onDataLoaded()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                homeView?.let { view ->
                    (view.activity as HomeActivity).handler?.post {
                        homeView?.let { currentView ->
                            val activity = currentView.activity as HomeActivity
                            val message = e.message ?: "加载失败"
                            var needConfig = false
                            val dialog = activity.messageDialog
                            // An open dialog is dismissed first, so only the new one stays on
                            // screen.
                            if (dialog != null && dialog.isShowing) {
                                activity.messageDialog?.dismiss()
                            }
                            // 源地址缺失时按钮改为进入配置
                            if (message.contains("源地址为空") || Prefs.get("api_url", "").isBlank()) {
                                needConfig = true
                            }
                            val positiveText = if (needConfig) "配置" else activity.getString(R.string.hm_retry)
                            // The retry path calls initData again and re-runs the whole load.
                            val newDialog = MessageDialog(
                                activity,
                                message,
                                positiveText,
                                activity.getString(R.string.hm_cancel),
                                DialogListener(
                                    activity,
                                    needConfig,
                                    { initData() },
                                    {
                                        // Cancel still marks the data loaded, so the home view
                                        // continues without the failed content.
                                        isDataLoaded = true
                                        homeView?.onDataLoaded()
                                    }
                                ),
                                "提示"
                            )
                            activity.messageDialog = newDialog
                            newDialog.show()
                        }
                    }
                }
            }
        }
    }
}
