package com.aminography.redirectglide

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import androidx.base.az
import androidx.base.dt1
import androidx.base.f41
import androidx.base.iu1
import androidx.base.jn0
import androidx.base.l40
import androidx.base.oy
import androidx.base.pi1
import androidx.base.q6
import androidx.base.qt2
import androidx.base.rc1
import androidx.base.rh
import androidx.base.rn0
import androidx.base.xm
import com.bumptech.glide.a
import com.github.tvbox.osc.util.LogUtil
import java.io.InputStream

/**
 * Installs a different loader for rn0 models in B and sizes the memory cache, disk cache, default
 * request options and log level in b.
 */
class OkHttpAppGlideModule : qt2() {
    override fun B(context: Context, glide: a, registry: dt1) {
        val loaderFactory = pi1()
        val modelLoaders = registry.a
        // swap the loader for rn0 models and drop the cached loaders
        synchronized(modelLoaders) {
            val factories = modelLoaders.b as rc1
            // Lock order is the registry's loader holder first, then its factory list. Any other
            // code taking both locks must keep this order.
            synchronized(factories) {
                factories.t()
                factories.j(rn0::class.java, InputStream::class.java, loaderFactory)
            }
            (modelLoaders.c as oy).a.clear()
        }
    }

    override fun b(context: Context, builder: jn0) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val maxMemory = activityManager.memoryClass
        // Example: memoryClass 256 gives 20 MiB and 1024 gives 40 MiB. Above 2048 an eighth is
        // already over 256 MiB, so this branch always yields the 100 MiB cap.
        val memorySize = when {
            maxMemory <= 256 -> 20 * 1024 * 1024L
            maxMemory <= 512 -> 30 * 1024 * 1024L
            maxMemory <= 1024 -> 40 * 1024 * 1024L
            maxMemory <= 2048 -> 50 * 1024 * 1024L
            else -> (maxMemory * 1024 * 1024L / 8).coerceAtMost(100 * 1024 * 1024L)
        }
        builder.f = f41(memorySize)
        val externalStorage = context.cacheDir
        val availableBytes = externalStorage.usableSpace
        // Sized from the free space left on the cache directory's volume. With 300 MiB usable the
        // disk cache gets 100 MiB.
        val cacheSize: Long = when {
            availableBytes > 500 * 1024 * 1024L -> 250 * 1024 * 1024L
            availableBytes > 100 * 1024 * 1024L -> 100 * 1024 * 1024L
            else -> 50 * 1024 * 1024L
        }
        builder.i = xm(context, cacheSize)
        // RGB_565 stores two bytes per pixel instead of four, which halves decoded bitmap memory.
        val requestOptions = iu1()
            .g(az.PREFER_RGB_565)
            .d(l40.e)
            .r(false)
        builder.m = rh(requestOptions, 15)
        val logLevel = LogUtil.DEBUG
        if (LogUtil.isLoggable("Glide", logLevel)) {
            // Only levels from Log.VERBOSE (2) to Log.ERROR (6) are applied. Any other level
            // leaves builder.l unchanged.
            if (logLevel >= Log.VERBOSE && logLevel <= Log.ERROR) {
                builder.l = logLevel
            } else {
				q6.j("Log level must be one of Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, or Log.ERROR")
            }
        }
    }
}
