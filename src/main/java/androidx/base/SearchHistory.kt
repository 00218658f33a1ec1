package androidx.base

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One searched keyword; a higher id is a newer search. */
@Entity(tableName = "search_history")
class SearchHistory {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var searchKeyWords: String? = null
}
