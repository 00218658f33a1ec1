package com.github.tvbox.osc.data

import androidx.base.VodRecord
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecordDao {
    @Query("SELECT * FROM vod_record WHERE sourceKey = :sourceKey AND vodId = :vodId LIMIT 1")
    fun findRecord(sourceKey: String?, vodId: String?): VodRecord?

    @Delete
    fun deleteRecord(record: VodRecord)

    @Query("DELETE FROM vod_record")
    fun deleteAllRecords()

    @Query("SELECT COUNT(*) FROM vod_record")
    fun countAllRecords(): Int

    /** Keeps only the [keep] newest records. */
    @Query("DELETE FROM vod_record WHERE id NOT IN (SELECT id FROM vod_record ORDER BY updateTime DESC, id DESC LIMIT :keep)")
    fun trimOldRecords(keep: Int)

    /** Newest first. */
    @Query("SELECT * FROM vod_record ORDER BY updateTime DESC, id DESC LIMIT :limit")
    fun getRecordsByLimit(limit: Int): MutableList<VodRecord>

    /** Inserts a new record (id 0) or replaces the one with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(record: VodRecord)
}
