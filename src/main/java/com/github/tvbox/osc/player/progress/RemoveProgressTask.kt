/*
 * Deletes the stored progress for md5, and silently ignores any failure the repository throws.
 */
package com.github.tvbox.osc.player.progress

import com.github.tvbox.osc.data.DatabaseRepository

/**
 * 删除指定记录
 */
internal suspend fun removeProgressTask(
    md5: String
) {
    runCatching {
        DatabaseRepository.deleteCache(md5)
    }
}
