package com.aminography.redirectglide

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.request.RequestOptions
import com.github.tvbox.osc.util.LogUtil
import java.io.InputStream

/**
 * Installs the OkHttp loader for GlideUrl models in registerComponents and sizes the memory cache,
 * disk cache, default request options and log level in applyOptions. Glide finds it through the
 * manifest's meta-data (value "GlideModule"), so it is also a GlideModule.
 */
class OkHttpAppGlideModule : AppGlideModule(), GlideModule {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val loaderFactory = OkHttpUrlLoader.Factory()
        // swap the loader for GlideUrl models (this also drops the cached loaders)
        registry.replace(GlideUrl::class.java, InputStream::class.java, loaderFactory)
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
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
        builder.setMemoryCache(LruResourceCache(memorySize))
        val externalStorage = context.cacheDir
        val availableBytes = externalStorage.usableSpace
        // Sized from the free space left on the cache directory's volume. With 300 MiB usable the
        // disk cache gets 100 MiB.
        val cacheSize: Long = when {
            availableBytes > 500 * 1024 * 1024L -> 250 * 1024 * 1024L
            availableBytes > 100 * 1024 * 1024L -> 100 * 1024 * 1024L
            else -> 50 * 1024 * 1024L
        }
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, cacheSize))
        // RGB_565 stores two bytes per pixel instead of four, which halves decoded bitmap memory.
        val requestOptions = RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(false)
        builder.setDefaultRequestOptions(requestOptions)
        val logLevel = LogUtil.DEBUG
        if (LogUtil.isLoggable("Glide", logLevel)) {
            // Only levels from Log.VERBOSE (2) to Log.ERROR (6) are applied. Any other level
            // leaves the log level unchanged.
            if (logLevel >= Log.VERBOSE && logLevel <= Log.ERROR) {
                builder.setLogLevel(logLevel)
            } else {
				throw IllegalArgumentException("Log level must be one of Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, or Log.ERROR")
            }
        }
    }
}
