package com.github.tvbox.osc.data

import androidx.base.AppDatabaseHolder
import androidx.base.DatabaseHelper
import androidx.base.DriveRecord
import androidx.base.DriveType
import com.github.tvbox.osc.bean.VodInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call moves to Dispatchers.IO and returns the block's result unchanged, so these suspend
 * functions can be called from the main thread while DatabaseRepositoryBlocksKt does the blocking
 * work.
 */
object DatabaseRepository {
    /**
     * helper and gson are created once, when the object is first touched, and every caller shares
     * them.
     */
    val helper: DatabaseHelper = DatabaseHelper()
    /**
     * Resolved on first access only. Kotlin's default lazy is synchronized, so threads racing on
     * the first read share one AppDatabaseHolder.get() result.
     */
    val databaseLazy: Lazy<AppDataBase> = lazy {
        AppDatabaseHolder.get()
    }
    val gson: Gson = Gson()

    /**
     * Unlike databaseLazy, this asks AppDatabaseHolder again on every call.
     */
    private fun getDatabase(): AppDataBase = AppDatabaseHolder.get()

    suspend fun addKeywords(keyword: String) {
        withContext(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.addKeywordsBlock(keyword)
        }
    }

    suspend fun clearKeywords() {
        withContext(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.clearKeywordsBlock()
        }
    }

    /**
     * The block's nullable result passes through as is, so callers must tell null apart from
     * false.
     */
    suspend fun deleteCache(key: String?): Boolean? {
        return withContext<Boolean?>(Dispatchers.IO, {
            DatabaseRepositoryBlocksKt.deleteCacheBlock(key)
        })
    }

    suspend fun deleteDrive(id: Int) {
        withContext(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.deleteDriveBlock(id)
        }
    }

    suspend fun deleteVodCollect(id: Int) {
        withContext(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.deleteVodCollectByIdBlock(id)
        }
    }

    /**
     * The public order is (sourceKey, vodInfo) but the block takes (vodInfo, sourceKey). The same
     * swap applies to every VodInfo call here, so keep it when editing.
     */
    suspend fun deleteVodCollect(
        sourceKey: String,
        vodInfo: VodInfo,
    ) {
        withContext(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.deleteVodCollectBlock(vodInfo, sourceKey)
        }
    }

    suspend fun deleteVodCollectAll() {
        withContext(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.deleteVodCollectAllBlock()
        }
    }

    suspend fun deleteVodRecord(
        sourceKey: String,
        vodInfo: VodInfo,
    ) {
        withContext(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.deleteVodRecordBlock(vodInfo, sourceKey)
        }
    }

    suspend fun deleteVodRecordAll() {
        withContext(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.deleteVodRecordAllBlock()
        }
    }

    suspend fun getAllDrives(): MutableList<DriveRecord> {
        return withContext<MutableList<DriveRecord>>(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.getAllDrivesBlock()
        }
    }

    suspend fun getAllSearchHistory(): MutableList<Keywords> {
        return withContext<MutableList<Keywords>>(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.getAllSearchHistoryBlock()
        }
    }

    suspend fun getAllVodCollect(): MutableList<VodCollect> {
        return withContext<MutableList<VodCollect>>(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.getAllVodCollectBlock()
        }
    }

    suspend fun getAllVodRecord(limit: Int): MutableList<VodRecord> {
        return withContext<MutableList<VodRecord>>(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.getAllVodRecordBlock(limit)
        }
    }

    suspend fun getCache(key: String?): String? {
        return withContext<String?>(Dispatchers.IO, {
            DatabaseRepositoryBlocksKt.getCacheBlock(key)
        })
    }

    /**
     * Either key may be null and goes to the block unchecked.
     */
    suspend fun getVodInfo(
        sourceKey: String?,
        vodId: String?,
    ): VodInfo? {
        return withContext<VodInfo?>(
            Dispatchers.IO,
            {
                DatabaseRepositoryBlocksKt.getVodInfoBlock(sourceKey, vodId)
            },
        )
    }

    suspend fun insertDriveRecord(
        name: String,
        type: DriveType,
        config: JsonObject,
    ): Long? =
        withContext<Long?>(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.insertDriveRecordBlock(name, type, config)
        }

    suspend fun insertVodCollect(
        sourceKey: String,
        vodInfo: VodInfo,
    ) {
        withContext(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.insertVodCollectBlock(vodInfo, sourceKey)
        }
    }

    suspend fun insertVodRecord(
        sourceKey: String,
        vodInfo: VodInfo,
    ) {
        withContext(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.insertVodRecordBlock(vodInfo, sourceKey)
        }
    }

    suspend fun isVodCollect(
        sourceKey: String,
        vodId: String,
    ): Boolean {
        return withContext<Boolean>(Dispatchers.IO) {
            DatabaseRepositoryBlocksKt.isVodCollectBlock(sourceKey, vodId)
        }
    }

    /**
     * This has an expression body, so its return type is whatever saveCacheBlock returns.
     */
    suspend fun saveCache(
        key: String?,
        `object`: Any?,
    ) = withContext(Dispatchers.IO) {
        DatabaseRepositoryBlocksKt.saveCacheBlock(key, `object`)
    }

    suspend fun updateDriveRecord(
        record: DriveRecord,
    ) = withContext(Dispatchers.IO) {
        DatabaseRepositoryBlocksKt.updateDriveRecordBlock(record)
    }
}
