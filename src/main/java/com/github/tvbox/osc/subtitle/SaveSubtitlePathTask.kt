package com.github.tvbox.osc.subtitle

import com.github.tvbox.osc.data.DatabaseRepository

/** Records which subtitle file belongs to a media (key: MD5 of its cache key). */
internal suspend fun saveSubtitlePathTask(md5: String, path: String?) {
    runCatching { DatabaseRepository.saveCache(md5, path) }
}
