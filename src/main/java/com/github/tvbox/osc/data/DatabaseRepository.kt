/*
 * Gives callers a suspend facade over the package-level data functions of
 * com.github.tvbox.osc.data: each member switches to Dispatchers.IO, calls the package function of
 * the same name and hands its result back. A few members adapt that result on the way. They copy
 * lists into fresh mutable ones, reduce search history rows to keyword strings, or narrow an
 * inserted drive id to Long. The object also holds a shared Gson and a lazily fetched database
 * handle, and no member needs another to be called first.
 */
package com.github.tvbox.osc.data

import androidx.base.AppDatabaseHolder
import androidx.base.DriveData
import androidx.base.DriveType
import androidx.base.VodCollect
import com.github.tvbox.osc.bean.VodInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call moves to Dispatchers.IO and returns the block's result unchanged, so these suspend
 * functions can be called from the main thread while the top-level functions of DatabaseRepositoryKt.kt
 * do the blocking work.
 */
object DatabaseRepository {
    /**
     * Runs AppDatabaseHolder.get() on the first read of value and keeps that instance for later
     * reads; Kotlin's default lazy is synchronized, so concurrent first reads still call get()
     * once.
     */
    val databaseLazy: Lazy<AppDataBase> = lazy {
        AppDatabaseHolder.get()
    }
    /** Created once, when the object is first touched; every caller shares it. */
    val gson: Gson = Gson()

    /**
     * Asks AppDatabaseHolder on every call instead of reusing the instance cached in databaseLazy.
     */
    private fun getDatabase(): AppDataBase = AppDatabaseHolder.get()

    suspend fun addKeywords(keyword: String) {
        withContext(Dispatchers.IO) {
            // The package-qualified name is needed because an unqualified addKeywords(keyword)
            // would resolve to this member and call itself without end; the same holds for every
            // delegating call below.
            com.github.tvbox.osc.data.addKeywords(keyword)
        }
    }

    suspend fun clearKeywords() {
        withContext(Dispatchers.IO) {
            com.github.tvbox.osc.data.clearKeywords()
        }
    }

    /**
     * Returns the number of deleted rows.
     */
    suspend fun deleteCache(key: String): Int {
        return withContext<Int>(Dispatchers.IO, {
            com.github.tvbox.osc.data.deleteCache(key)
        })
    }

    suspend fun deleteDrive(id: Int) {
        withContext(Dispatchers.IO) {
            com.github.tvbox.osc.data.deleteDrive(id)
        }
    }

    suspend fun deleteVodCollect(id: Int) {
        withContext(Dispatchers.IO) {
            com.github.tvbox.osc.data.deleteVodCollect(id)
        }
    }

    /**
     * Takes sourceKey before vodInfo, while the package function takes them the other way round;
     * the call below swaps them, as deleteVodRecord, insertVodCollect and insertVodRecord also do.
     */
    suspend fun deleteVodCollect(
        sourceKey: String,
        vodInfo: VodInfo,
    ) {
        withContext(Dispatchers.IO) {
            com.github.tvbox.osc.data.deleteVodCollect(vodInfo, sourceKey)
        }
    }

    suspend fun deleteVodCollectAll() {
        withContext(Dispatchers.IO) {
            com.github.tvbox.osc.data.deleteVodCollectAll()
        }
    }

    suspend fun deleteVodRecord(
        sourceKey: String,
        vodInfo: VodInfo,
    ) {
        withContext(Dispatchers.IO) {
            com.github.tvbox.osc.data.deleteVodRecord(vodInfo, sourceKey)
        }
    }

    suspend fun deleteVodRecordAll() {
        withContext(Dispatchers.IO) {
            com.github.tvbox.osc.data.deleteVodRecordAll()
        }
    }

    suspend fun getAllDrives(): MutableList<DriveData> {
        return withContext<MutableList<DriveData>>(Dispatchers.IO) {
            // toMutableList builds a new list, so callers can add or remove drives without
            // changing the list the package function returned.
            com.github.tvbox.osc.data.getAllDrives().toMutableList()
        }
    }

    suspend fun getAllSearchHistory(): MutableList<String> {
        return withContext<MutableList<String>>(Dispatchers.IO) {
            // Keeps only each row's searchKeyWords and drops rows where it is null; three rows
            // with one null keyword yield two strings.
            com.github.tvbox.osc.data.getAllSearchHistory().mapNotNullTo(ArrayList()) { it.searchKeyWords }
        }
    }

    suspend fun getAllVodCollect(): MutableList<VodCollect> {
        return withContext<MutableList<VodCollect>>(Dispatchers.IO) {
            com.github.tvbox.osc.data.getAllVodCollect().toMutableList()
        }
    }

    suspend fun getAllVodRecord(limit: Int): MutableList<VodInfo> {
        return withContext<MutableList<VodInfo>>(Dispatchers.IO) {
            // limit is passed through unchanged; this layer does no range check, so what zero or a
            // negative value does rests on the package function.
            com.github.tvbox.osc.data.getAllVodRecord(limit).toMutableList()
        }
    }

    /**
     * Returns whatever object the package function holds under key, untyped, so the caller must
     * cast it.
     */
    suspend fun getCache(key: String): Any? {
        return withContext<Any?>(Dispatchers.IO, {
            com.github.tvbox.osc.data.getCache(key)
        })
    }

    suspend fun getVodInfo(
        sourceKey: String?,
        vodId: String?,
    ): VodInfo? {
        return withContext<VodInfo?>(
            Dispatchers.IO,
            {
                com.github.tvbox.osc.data.getVodInfo(sourceKey, vodId)
            },
        )
    }

    suspend fun insertDriveRecord(
        name: String,
        type: DriveType,
        config: JsonObject,
    ): Long? =
        withContext<Long?>(Dispatchers.IO) {
            // as? turns any result that is not a Long, null included, into null instead of
            // throwing ClassCastException.
            com.github.tvbox.osc.data.insertDriveRecord(name, type, config) as? Long
        }

    suspend fun insertVodCollect(
        sourceKey: String,
        vodInfo: VodInfo,
    ) {
        withContext(Dispatchers.IO) {
            com.github.tvbox.osc.data.insertVodCollect(vodInfo, sourceKey)
        }
    }

    suspend fun insertVodRecord(
        sourceKey: String,
        vodInfo: VodInfo,
    ) {
        withContext(Dispatchers.IO) {
            com.github.tvbox.osc.data.insertVodRecord(vodInfo, sourceKey)
        }
    }

    suspend fun isVodCollect(
        sourceKey: String,
        vodId: String,
    ): Boolean {
        return withContext<Boolean>(Dispatchers.IO) {
            com.github.tvbox.osc.data.isVodCollect(sourceKey, vodId)
        }
    }

    /**
     * This has an expression body, so it returns the row id the top-level saveCache returns.
     */
    suspend fun saveCache(
        key: String,
        value: Any?,
    ) = withContext(Dispatchers.IO) {
        com.github.tvbox.osc.data.saveCache(key, value)
    }

    suspend fun updateDriveRecord(
        record: DriveData,
    ) = withContext(Dispatchers.IO) {
        // The return type is inferred from the package updateDriveRecord, as saveCache's is.
        com.github.tvbox.osc.data.updateDriveRecord(record)
    }
}
