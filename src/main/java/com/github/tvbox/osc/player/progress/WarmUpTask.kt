/*
 * Copies a stored Long progress for md5 into cache.progressMap. A missing value, a non-Long value
 * or a failure leaves the map unchanged.
 */
package com.github.tvbox.osc.player.progress

import com.github.tvbox.osc.data.DatabaseRepository

/**
 * 将记录恢复到缓存中
 */
internal suspend fun warmUpTask(
    cache: PlayProgressCache,
    md5: String
) {
    runCatching {
        (DatabaseRepository.getCache(md5) as? Long)
            ?.let { cache.progressMap.put(md5, it) }
    }
}
