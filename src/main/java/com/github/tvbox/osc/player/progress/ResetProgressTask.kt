/*
 * Deletes up to two progress entries and skips null keys. A failure on the first delete also skips
 * the second, and the failure is swallowed.
 */
package com.github.tvbox.osc.player.progress

import com.github.tvbox.osc.data.DatabaseRepository

/**
 * 清理所有进度缓存
 */
internal suspend fun resetProgressTask(
    firstMd5: String?,
    secondMd5: String?
) {
    runCatching {
        firstMd5?.let { DatabaseRepository.deleteCache(key = it) }
        secondMd5?.let { DatabaseRepository.deleteCache(key = it) }
    }
}
