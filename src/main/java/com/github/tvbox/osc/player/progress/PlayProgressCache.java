package com.github.tvbox.osc.player.progress;

import androidx.base.d41;
import androidx.base.d50;
import androidx.base.e01;
import androidx.base.f10;
import androidx.base.i41;
import androidx.base.q31;
import androidx.base.vn1;
import androidx.base.xz0;
import androidx.lifecycle.d;

import kotlin.jvm.functions.Function0;

/**
 * 播放进度缓存：
 *
 * - 内存：[d41]（容量 32），键为原始 key 的 MD5。
 * - 其余读写放在 lifecycleOwner 作用域内的 IO 协程中完成。
 */
public final class PlayProgressCache {
    public static final vn1 Companion = new vn1();
    public final e01 lifecycleOwner;
    public final Function0 durationProvider;
    public final Function0 positionProvider;
    public final String cacheKey;

    /** 内存缓存，键为 MD5。 */
    public final d41 progressMap;

    public PlayProgressCache(e01 lifecycleOwner,
                             Function0 durationProvider,
                             Function0 positionProvider,
                             String cacheKey) {
        this.lifecycleOwner = lifecycleOwner;
        this.durationProvider = durationProvider;
        this.positionProvider = positionProvider;
        this.cacheKey = cacheKey;
        this.progressMap = new d41(32);
    }

    /** 删除一个 key 的进度。 */
    public final void removeProgress(String str) {
        // Null or empty keys are ignored and start no background work.
        if (str == null || str.length() == 0) {
            return;
        }
        String hashKey = i41.string2MD5(str);
        if (hashKey == null) {
            return;
        }
        // The entry leaves memory synchronously, so a read right after this call cannot get the
        // removed value from the map.
        this.progressMap.e(hashKey);
        xz0 scope = d.a(this.lifecycleOwner);
        d50 dispatchers = d50.INSTANCE;
        q31.u(scope, f10.INSTANCE, null,
                new PlayProgressCache$removeProgress$1(hashKey, this, null), 2);
    }

    /**
     * 重置两个 key 的进度：第一个先从内存中移除，两者的 MD5 交给后台协程处理。
     */
    public final void reset(String firstKey, String secondKey) {
        String first;
        String second;
        String secondHash = null;
        if (firstKey != null) {
            // An empty key is treated like null, so it is neither hashed nor evicted.
            first = (firstKey.length() > 0 ? 1 : 0) != 0 ? firstKey : secondHash;
        } else {
            first = secondHash;
        }

        if (first != null) {
            first = i41.string2MD5(first);
        }

        if (secondKey != null) {
            second = (secondKey.length() > 0 ? 1 : 0) != 0 ? secondKey : secondHash;
        } else {
            second = secondHash;
        }

        if (second != null) {
            secondHash = i41.string2MD5(second);
        }

        // Only the first key is evicted from memory here. The second reaches the background block
        // only as a hash.
        if (first != null) {
            this.progressMap.e(first);
        }

        xz0 scope = d.a(this.lifecycleOwner);
        d50 dispatchers = d50.INSTANCE;
        // The block is posted even when both hashes are null.
        q31.u(scope, f10.INSTANCE, null,
                new PlayProgressCache$reset$2(first, secondHash, this, null), 2);
    }

    /** 内存中还没有该 key 时，在后台预加载它的进度。 */
    public final void warmUp(String str) {
        if (str != null) {
            if (str.length() != 0) {
                String hashKey = i41.string2MD5(str);
                if (hashKey != null) {
                    // A key already held in memory is never reloaded, so this call cannot replace
                    // a newer in-memory value.
                    if (this.progressMap.c(hashKey) == null) {
                        xz0 scope = d.a(this.lifecycleOwner);
                        d50 dispatchers = d50.INSTANCE;
                        q31.u(scope, f10.INSTANCE, null,
                                new PlayProgressCache$warmUp$1(hashKey, this, null), 2);
                    }
                }
            }
        }
    }
}
