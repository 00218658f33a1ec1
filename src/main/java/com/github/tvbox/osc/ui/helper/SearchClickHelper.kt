package com.github.tvbox.osc.ui.helper

import com.github.tvbox.osc.api.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 搜索结果点击处理工具类
 * 提供点击搜索结果后的详情页跳转
 */
object SearchClickHelper {

    /**
     * 从搜索结果点击跳转到视频详情页
     * @param videoAction 交给首页数据源爬虫执行的动作
     */
    suspend fun CoroutineScope.navigateToDetail(videoAction: String) {
        // The spider action runs off the main thread, and any exception is swallowed, so a failing
        // action never reaches the caller.
        withContext(Dispatchers.IO) {
            try {
                ApiConfig.get().getSpider(ApiConfig.get().getHomeSourceBean()).action(videoAction)
            } catch (e: Exception) {
                // 跳转失败时忽略
            }
        }
    }
}
