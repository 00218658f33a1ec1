/*
 * Stores CacheEntry rows by key. An insert replaces any row it conflicts with, so saving the same
 * entry again overwrites it.
 */
package com.github.tvbox.osc.data

import androidx.base.CacheEntry
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CacheDao {
    @Delete
    fun deleteCache(entry: CacheEntry): Int

    @Query("SELECT * FROM cache WHERE `key` = :key")
    fun getCache(key: String): CacheEntry?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCache(entry: CacheEntry): Long
}
