/*
 * The search_history keywords. Ids grow with each insert, so id order is insertion order: newest
 * first is id DESC, and the oldest are trimmed by ascending id.
 */
package com.github.tvbox.osc.data

import androidx.base.SearchHistory
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SearchDao {
    /**
     * Returns a list because nothing here keeps keywords unique.
     */
    @Query("SELECT * FROM search_history WHERE searchKeyWords = :keyword")
    fun getKeywordExact(keyword: String): List<SearchHistory>

    @Delete
    fun deleteKeyword(item: SearchHistory)

    /**
     * The default conflict strategy aborts when the primary key already exists.
     */
    @Insert
    fun insertKeyword(item: SearchHistory)

    /** Newest first. */
    @Query("SELECT * FROM search_history ORDER BY id DESC")
    fun getAllKeywords(): List<SearchHistory>

    /** Deletes the [count] oldest keywords. */
    @Query("DELETE FROM search_history WHERE id IN (SELECT id FROM search_history ORDER BY id ASC LIMIT :count)")
    fun trimOldKeywords(count: Int)

    /**
     * Removes every keyword.
     */
    @Query("DELETE FROM search_history")
    fun clearKeywords()
}
