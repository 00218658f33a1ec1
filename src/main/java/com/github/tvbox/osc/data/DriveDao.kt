package com.github.tvbox.osc.data

import androidx.base.DriveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DriveDao {
    @Query("DELETE FROM drive WHERE id = :id")
    fun deleteDriveById(id: Int)

    @Query("SELECT * FROM drive ORDER BY id")
    fun getAllDrives(): List<DriveData>

    /** Inserts a new drive (id 0) or replaces the one with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertDriveRecord(drive: DriveData): Long
}
