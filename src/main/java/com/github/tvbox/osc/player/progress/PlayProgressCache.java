/*
 * Holds per-playback progress state: an LRU map keyed by MD5, plus the duration and position
 * suppliers that CachedProgressManager reads. Each mutation first updates the map on the caller's
 * thread and then launches the matching storage task on the IO dispatcher in the lifecycle owner's
 * scope, so pending tasks end with that lifecycle. removeProgress and warmUp ignore null or empty
 * keys and skip all work when hashing yields null. reset instead turns such keys into null and
 * still launches its task.
 */
package com.github.tvbox.osc.player.progress;

import androidx.base.Md5Utils;
import androidx.collection.LruCache;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * 播放进度缓存：
 *
 * - 内存：[LruCache]（容量 32），键为原始 key 的 MD5。
 * - 其余读写放在 lifecycleOwner 作用域内的 IO 协程中完成。
 */
public final class PlayProgressCache {
    public final LifecycleOwner lifecycleOwner;
    /**
     * Read as a Number. CachedProgressManager saves progress only when this value is above 0.
     */
    public final Function0 durationProvider;
    /**
     * Read as a Number of seconds. CachedProgressManager multiplies it by 1000 to get the lowest
     * progress it will return.
     */
    public final Function0 positionProvider;
    public final String cacheKey;

    /** 内存缓存，键为 MD5。 */
    public final LruCache<String, Long> progressMap;

    public PlayProgressCache(LifecycleOwner lifecycleOwner,
                             Function0 durationProvider,
                             Function0 positionProvider,
                             String cacheKey) {
        this.lifecycleOwner = lifecycleOwner;
        this.durationProvider = durationProvider;
        this.positionProvider = positionProvider;
        this.cacheKey = cacheKey;
        // With no sizeOf override, the capacity of 32 counts entries, and the least recently used
        // hash is evicted first.
        this.progressMap = new LruCache<>(32);
    }

    /** 删除一个 key 的进度。 */
    public final void removeProgress(String key) {
        if (key == null || key.length() == 0) {
            return;
        }
        String hashKey = Md5Utils.string2MD5(key);
        if (hashKey == null) {
            return;
        }
        this.progressMap.remove(hashKey);
        // Memory is cleared at once, while the stored record is deleted later on IO in the
        // lifecycle scope.
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (s, c) -> RemoveProgressTaskKt.removeProgressTask(hashKey, c));
    }

    /**
     * 重置两个 key 的进度：两者先从内存中移除，两者的 MD5 交给后台协程处理。
     */
    public final void reset(String firstKey, String secondKey) {
        String first;
        String second;
        String secondHash = null;
        if (firstKey != null) {
            // An empty first key is treated like null, so "" is neither hashed nor removed from
            // the map.
            first = (firstKey.length() > 0 ? 1 : 0) != 0 ? firstKey : secondHash;
        } else {
            first = secondHash;
        }

        if (first != null) {
            first = Md5Utils.string2MD5(first);
        }

        if (secondKey != null) {
            second = (secondKey.length() > 0 ? 1 : 0) != 0 ? secondKey : secondHash;
        } else {
            second = secondHash;
        }

        if (second != null) {
            secondHash = Md5Utils.string2MD5(second);
        }

        // Both keys leave memory here; the background block deletes their stored records.
        if (first != null) {
            this.progressMap.remove(first);
        }
        if (secondHash != null) {
            this.progressMap.remove(secondHash);
        }

        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner);
        final String firstHash = first;
        final String secondMd5 = secondHash;
        // The task is launched even when both hashes are null, and it gets null for each missing
        // key.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (s, c) -> ResetProgressTaskKt.resetProgressTask(firstHash, secondMd5, c));
    }

    /** 内存中还没有该 key 时，在后台预加载它的进度。 */
    public final void warmUp(String key) {
        if (key != null) {
            if (key.length() != 0) {
                String hashKey = Md5Utils.string2MD5(key);
                if (hashKey != null) {
                    // Only a miss launches the preload. An entry already in memory, whatever its
                    // value, is left as it is.
                    if (this.progressMap.get(hashKey) == null) {
                        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner);
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (s, c) -> WarmUpTaskKt.warmUpTask(this, hashKey, c));
                    }
                }
            }
        }
    }
}
