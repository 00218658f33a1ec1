/*
 * Stores progress under md5Key, and swallows any failure so the caller gets no signal.
 */
package com.github.tvbox.osc.player.progress

import com.github.tvbox.osc.data.DatabaseRepository

/**
 * 保存进度
 */
internal suspend fun saveProgressTask(
    md5Key: String,
    progress: Long
) {
    runCatching {
        DatabaseRepository.saveCache(key = md5Key, value = progress)
    }
}
