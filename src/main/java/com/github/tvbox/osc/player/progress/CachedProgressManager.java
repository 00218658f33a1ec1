/*
 * Adapts PlayProgressCache to the player's ProgressManager contract. Reads check the shared LRU
 * map first and fall back to a blocking IO lookup on a miss. Writes update the map and then
 * persist the value in a GlobalScope coroutine. Both directions key entries by the MD5 of the URL,
 * which is the same key PlayProgressCache uses for removal, reset and warm-up.
 */
package com.github.tvbox.osc.player.progress;

import androidx.base.Md5Utils;
import androidx.collection.LruCache;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * 进度管理器：组合 [PlayProgressCache]，对外它就是 ProgressManager。
 *
 * - [getSavedProgress]：同步，先查内存 map；miss 时阻塞读取一次并补进 map。
 *   返回值不小于 positionProvider 给出的秒数换算成的毫秒数。
 * - [saveProgress]：durationProvider 大于 0 时进 map + 异步落盘。
 */
public final class CachedProgressManager extends ProgressManager {
    public final PlayProgressCache cache;


    public CachedProgressManager(PlayProgressCache cache) {
        super();
        this.cache = cache;
    }

    @Override
    public final long getSavedProgress(String url) {
        PlayProgressCache playProgressCache = this.cache;
        LruCache<String, Long> progressMap = playProgressCache.progressMap;
        long result = 0;
        if (url != null) {
            // positionProvider gives seconds. For example, 45 becomes a floor of 45000 ms that a
            // saved value must reach to be returned.
            long minPosition = ((Number)playProgressCache.positionProvider.invoke()).longValue() * 1000;
            String hashKey = Md5Utils.string2MD5(url);

            if (hashKey == null) {
                return minPosition;
            }

            Long inMemory = progressMap.get(hashKey);
            if (inMemory != null) {
                long cached = inMemory.longValue();
                // A cached value below the floor is ignored but stays in the map. For example,
                // with a floor of 30000 and a cached 20000, the call returns 30000.
                if (cached >= minPosition) {
                    return cached;
                }
            } else {
                Long loaded = null;
                try {
                    // runBlocking holds the calling thread until the stored record is read on IO.
                    // Any exception is swallowed and treated as no record.
                    loaded = (Long) BuildersKt.runBlocking(Dispatchers.getIO(),
                            (s, c) -> SavedProgressRecKt.savedProgressRec(hashKey, c));
                } catch (Throwable th) {
                }

                if (loaded != null) {
                    long stored = loaded.longValue();
                    // The loaded value is cached even when it is below the floor, so the next call
                    // for this URL skips the blocking read.
                    progressMap.put(hashKey, loaded);
                    if (stored >= minPosition) {
                        minPosition = stored;
                    }
                }

            }

            result = minPosition;
        }
        return result;
    }

    @Override
    public final void saveProgress(String url, long progress) {
        if (url != null) {
            PlayProgressCache playProgressCache = this.cache;
            // Progress is stored only while the duration provider reports a value above 0. The
            // progress argument itself is not range-checked.
            if (((Number)playProgressCache.durationProvider.invoke()).longValue() > 0) {
                String hashKey = Md5Utils.string2MD5(url);
                if (hashKey != null) {
                    playProgressCache.progressMap.put(hashKey, Long.valueOf(progress));
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (s, c) -> SaveProgressTaskKt.saveProgressTask(hashKey, progress, c));
                }
            }
        }
    }
}
