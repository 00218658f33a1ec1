/*
 * Stores and reads search keywords, favourites, playback records, drives and a key/value cache
 * through the DAOs of the database returned by getDatabase(). Every suspend function moves its
 * work onto Dispatchers.IO, so callers can use them from the main thread. Many of them catch any
 * exception and return an empty list, false or null instead of failing. Each change to playback
 * records resets SearchHelper.frequentCache. Cache values pass through the shared Gson as UTF-8
 * JSON bytes: saveCache writes them and getCache reads them back.
 */
package com.github.tvbox.osc.data

import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.util.SearchHelper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import androidx.base.CacheEntry
import androidx.base.DriveData
import androidx.base.DriveType
import androidx.base.AppDatabaseHolder
import androidx.base.HistoryConfig
import androidx.base.Prefs
import androidx.base.SearchHistory
import androidx.base.SourceBean
import androidx.base.VodCollect
import androidx.base.VodRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap
import kotlin.text.Charsets

/**
 * Rows that exactly match the keyword are removed before the insert, so a repeated search leaves
 * one entry instead of a duplicate. After the insert, the list is capped at 30: with 33 rows,
 * deleteCount is 3, and that number is passed to trimOldKeywords.
 */
suspend fun addKeywords(keyword: String): Unit = withContext(Dispatchers.IO) {
    val dao = getDatabase().searchDao()
    val exactMatch = dao.getKeywordExact(keyword)
    for (item in exactMatch) {
        dao.deleteKeyword(item)
    }
    val newWord = SearchHistory()
    newWord.searchKeyWords = keyword
    dao.insertKeyword(newWord)

    // 只保留最近的 30 条搜索记录
    val allKeywords = dao.getAllKeywords()
    val totalCount = allKeywords.size
    val maxCount = 30
    if (totalCount > maxCount) {
        val deleteCount = totalCount - maxCount
        dao.trimOldKeywords(deleteCount)
    }
}

suspend fun clearKeywords(): Unit = withContext(Dispatchers.IO) {
    getDatabase().searchDao().clearKeywords()
}

/**
 * Only the key is set on the entry passed to deleteCache, so the row is found by key. The Int
 * returned is whatever deleteCache reports.
 */
suspend fun deleteCache(key: String): Int = withContext(Dispatchers.IO) {
    val entry = CacheEntry()
    entry.key = key
    getDatabase().cacheDao().deleteCache(entry)
}

suspend fun deleteDrive(id: Int): Unit = withContext(Dispatchers.IO) {
    try {
        getDatabase().driveDao().deleteDriveById(id)
    } catch (e: Exception) {
    }
}

suspend fun deleteVodCollect(id: Int): Unit = withContext(Dispatchers.IO) {
    try {
        getDatabase().collectDao().deleteCollectById(id)
    } catch (e: Exception) {
    }
}

/**
 * A VodInfo with a null id returns at once without touching the database. Otherwise the favourite
 * is looked up by source key and id, and it is deleted only if found.
 */
suspend fun deleteVodCollect(vodInfo: com.github.tvbox.osc.bean.VodInfo, sourceKey: String): Unit = withContext(Dispatchers.IO) {
    try {
        val vodId: String = vodInfo.id ?: return@withContext
        val collect: VodCollect? = getDatabase().collectDao().findCollect(sourceKey, vodId)
        if (collect != null) getDatabase().collectDao().deleteCollect(collect)
    } catch (e: Exception) {
    }
}

suspend fun deleteVodCollectAll(): Unit = withContext(Dispatchers.IO) {
    try {
        getDatabase().collectDao().deleteAllCollect()
    } catch (e: Exception) {
    }
}

/**
 * Same lookup as the favourite removal. The frequent cache is cleared only when a record was
 * actually deleted.
 */
suspend fun deleteVodRecord(vodInfo: com.github.tvbox.osc.bean.VodInfo, sourceKey: String): Unit = withContext(Dispatchers.IO) {
    try {
        val vodId: String = vodInfo.id ?: return@withContext
        val record: VodRecord? = getDatabase().recordDao().findRecord(sourceKey, vodId)
        if (record != null) {
            getDatabase().recordDao().deleteRecord(record)
            SearchHelper.frequentCache = null
        }
    } catch (e: Exception) {
    }
}

suspend fun deleteVodRecordAll(): Unit = withContext(Dispatchers.IO) {
    try {
        getDatabase().recordDao().deleteAllRecords()
        SearchHelper.frequentCache = null
    } catch (e: Exception) {
    }
}

suspend fun getAllDrives(): List<DriveData> = withContext(Dispatchers.IO) {
    try {
        getDatabase().driveDao().getAllDrives()
    } catch (e: Exception) {
        emptyList()
    }
}

/**
 * The DAO result is copied into a new ArrayList, so callers get a mutable list. An empty result
 * gives an empty ArrayList.
 */
suspend fun getAllSearchHistory(): ArrayList<SearchHistory> = withContext(Dispatchers.IO) {
    val dao = getDatabase().searchDao()
    val list = dao.getAllKeywords()
    if (list.isNotEmpty()) ArrayList(list) else ArrayList()
}

suspend fun getAllVodCollect(): List<VodCollect> = withContext(Dispatchers.IO) {
    try {
        getDatabase().collectDao().getAllCollects()
    } catch (e: Exception) {
        emptyList()
    }
}

/**
 * Before reading, the table is trimmed against the configured history size.
 * HistoryConfig.getHisNum maps the "home_num" preference (default 0) to that size. Then up to
 * limit rows are read and each one's dataJson is deserialized. A row is dropped if its JSON is
 * empty or unparseable, its source key is null, ApiConfig has no source for that key, or the
 * decoded name is null.
 */
suspend fun getAllVodRecord(limit: Int): List<com.github.tvbox.osc.bean.VodInfo> = withContext(Dispatchers.IO) {
    try {
        val dao = getDatabase().recordDao()
        val countNow = dao.countAllRecords()
        // historySize is recomputed on every call, so changing the preference takes effect on the
        // next read.
        var historySize = HistoryConfig.getHisNum(Prefs.get("home_num", 0) as Int)
        if (countNow > historySize) dao.trimOldRecords(historySize)
        val recordList: MutableList<VodRecord> = dao.getRecordsByLimit(limit)
        val apiConfig = ApiConfig.get()
        // 缓存每个 sourceKey 对应的源，避免重复查找
        val sourceCache = HashMap<String, SourceBean?>()

        val resultList = mutableListOf<com.github.tvbox.osc.bean.VodInfo>()
        for (entity in recordList) {
            val info = try {
                if (entity.dataJson.isNullOrEmpty()) null else {
                    val vod = databaseGson.fromJson(entity.dataJson, com.github.tvbox.osc.bean.VodInfo::class.java)
                    // The source key from the row overrides whatever the stored JSON held.
                    vod.sourceKey = entity.sourceKey
                    val site: SourceBean? = if (entity.sourceKey != null) {
                        sourceCache.getOrPut(entity.sourceKey!!) {
                            apiConfig.getSource(entity.sourceKey)
                        }
                    } else {
                        null
                    }
                    if (site == null) null else if (vod.name == null) null else vod
                }
            } catch (e: Exception) {
                null
            }
            if (info != null) {
                resultList.add(info)
            }
        }
        resultList
    } catch (e: Exception) {
        emptyList()
    }
}

/**
 * The stored bytes are decoded as UTF-8 and parsed as generic JSON. Only primitives come back:
 * numbers as Long (stored 42 returns 42L) and strings as String. Objects, arrays, booleans, JSON
 * null and parse failures all return null.
 */
suspend fun getCache(key: String): Any? = withContext(Dispatchers.IO) {
    val entity = getDatabase().cacheDao().getCache(key)
    if (entity != null && entity.data != null) {
        try {
            val dataString = String(entity.data!!, Charsets.UTF_8)
            val jsonElement = gson.fromJson(dataString, JsonElement::class.java)

            if (jsonElement.isJsonPrimitive) {
                val primitive = jsonElement.asJsonPrimitive
                if (primitive.isNumber) {
                    return@withContext primitive.asLong
                } else if (primitive.isString) {
                    return@withContext primitive.asString
                }
            }
        } catch (e: Exception) {
        }
    }
    null
}

/**
 * Returns the stored VodInfo only when the record exists, its JSON is non-empty and the decoded
 * name is non-null; otherwise null.
 */
suspend fun getVodInfo(sourceKey: String?, vodId: String?): com.github.tvbox.osc.bean.VodInfo? = withContext(Dispatchers.IO) {
    try {
        val record = getDatabase().recordDao().findRecord(sourceKey, vodId)
        if (record != null && !record.dataJson.isNullOrEmpty()) {
            val vod = databaseGson.fromJson(record.dataJson, com.github.tvbox.osc.bean.VodInfo::class.java)
            if (vod?.name != null) {
                return@withContext vod
            }
        }
    } catch (e: Exception) {
    }
    null
}

suspend fun insertDriveRecord(name: String, type: DriveType, config: JsonObject?) = withContext(Dispatchers.IO) {
    try {
        val driveData = DriveData()
        driveData.name = name
        // The type is stored as its ordinal, so reordering DriveType constants would change the
        // meaning of rows already saved.
        driveData.type = type.ordinal
        driveData.configJson = config?.toString()
        getDatabase().driveDao().upsertDriveRecord(driveData)
    } catch (e: Exception) {
    }
}

/**
 * A VodInfo without an id is ignored. An existing favourite for the same source and id is left
 * untouched, so its updateTime is kept. Only name and pic are copied, not the full JSON.
 */
suspend fun insertVodCollect(vodInfo: com.github.tvbox.osc.bean.VodInfo, sourceKey: String): Unit = withContext(Dispatchers.IO) {
    try {
        val vodId: String = vodInfo.id ?: return@withContext
        val dao = getDatabase().collectDao()

        val existing: VodCollect? = dao.findCollect(sourceKey, vodId)
        if (existing != null) {
            return@withContext
        }
        val newEntity = VodCollect()
        newEntity.sourceKey = sourceKey
        newEntity.vodId = vodId
        newEntity.updateTime = System.currentTimeMillis()
        newEntity.name = vodInfo.name
        newEntity.pic = vodInfo.pic
        dao.insertCollect(newEntity)
    } catch (e: Exception) {
    }
}

suspend fun insertVodRecord(vodInfo: com.github.tvbox.osc.bean.VodInfo, sourceKey: String): Unit = withContext(Dispatchers.IO) {
    try {
        val vodId = vodInfo.id ?: return@withContext
        val dao = getDatabase().recordDao()

        // The existing row for this source and id is reused when present, so its fields are
        // overwritten rather than a second row being built. Otherwise a fresh VodRecord is
        // created.
        var record: VodRecord? = dao.findRecord(sourceKey, vodId)

        if (record == null) {
            record = VodRecord()
        }
        record.sourceKey = sourceKey
        record.vodId = vodId
        record.updateTime = System.currentTimeMillis()
        record.dataJson = databaseGson.toJson(vodInfo)
        dao.insertRecord(record)

        // Reset after every successful write, so SearchHelper does not keep its earlier frequent
        // data.
        SearchHelper.frequentCache = null
    } catch (e: Exception) {
    }
}

suspend fun isVodCollect(sourceKey: String, vodId: String): Boolean = withContext(Dispatchers.IO) {
    try {
        getDatabase().collectDao().findCollect(sourceKey, vodId) != null
    } catch (e: Exception) {
        false
    }
}

/**
 * The body is serialized with the shared Gson. A null body becomes the text null, which getCache
 * later reads back as null. If serialization throws, an empty string is stored instead.
 */
suspend fun saveCache(key: String, body: Any?): Long = withContext(Dispatchers.IO) {
    val entry = CacheEntry()
    entry.key = key
    val jsonString: String = try {
        gson.toJson(body)
    } catch (e: Exception) {
        ""
    }
    entry.data = jsonString.toByteArray(Charsets.UTF_8)

    getDatabase().cacheDao().insertCache(entry)
}

suspend fun updateDriveRecord(drive: DriveData) = withContext(Dispatchers.IO) {
    try {
        getDatabase().driveDao().upsertDriveRecord(drive)
    } catch (e: Exception) {
    }
}

/**
 * Each helper calls this per use instead of keeping its own reference to the database.
 */
fun getDatabase(): AppDataBase = AppDatabaseHolder.get()

/** Both names are the repository's shared Gson. */
val databaseGson: Gson get() = DatabaseRepository.gson
/**
 * Used by the cache helpers; databaseGson is used for record JSON. Both read the same instance.
 */
val gson: Gson get() = DatabaseRepository.gson
