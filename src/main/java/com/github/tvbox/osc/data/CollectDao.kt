/*
 * The vod_collect table: rows are found by source key and video id, listed newest first and
 * deleted singly, by id or all at once.
 */
package com.github.tvbox.osc.data

import androidx.base.VodCollect
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CollectDao {
    @Query("DELETE FROM vod_collect WHERE id = :id")
    fun deleteCollectById(id: Int)

    /**
     * LIMIT 1 returns one row even when several share the same pair.
     */
    @Query("SELECT * FROM vod_collect WHERE sourceKey = :sourceKey AND vodId = :vodId LIMIT 1")
    fun findCollect(sourceKey: String, vodId: String): VodCollect?

    @Delete
    fun deleteCollect(collect: VodCollect)

    @Query("DELETE FROM vod_collect")
    fun deleteAllCollect()

    /** Newest first. */
    @Query("SELECT * FROM vod_collect ORDER BY updateTime DESC, id DESC")
    fun getAllCollects(): List<VodCollect>

    /**
     * The default conflict strategy aborts, so inserting a row whose primary key already exists
     * throws.
     */
    @Insert
    fun insertCollect(collect: VodCollect)
}
