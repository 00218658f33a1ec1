/*
 * A Room database holding five tables, with one DAO per table. Room requires a higher version and
 * a migration whenever an entity changes. With exportSchema false, no schema file is written.
 */
package com.github.tvbox.osc.data

import androidx.base.CacheEntry
import androidx.base.DriveData
import androidx.base.SearchHistory
import androidx.base.VodCollect
import androidx.base.VodRecord
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [SearchHistory::class, CacheEntry::class, DriveData::class, VodCollect::class, VodRecord::class],
    version = 1,
    exportSchema = false,
)
abstract class AppDataBase : RoomDatabase() {
    abstract fun searchDao(): SearchDao
    abstract fun cacheDao(): CacheDao
    abstract fun driveDao(): DriveDao
    abstract fun collectDao(): CollectDao
    abstract fun recordDao(): RecordDao
}
