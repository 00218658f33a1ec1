/*
 * Returns the stored value only if it is a Long, and null otherwise. Exceptions are not caught
 * here.
 */
package com.github.tvbox.osc.player.progress

import com.github.tvbox.osc.data.DatabaseRepository

/**
 * 读取指定的记录缓存
 */
internal suspend fun savedProgressRec(md5Key: String): Long? {
    return DatabaseRepository.getCache(md5Key) as? Long
}
