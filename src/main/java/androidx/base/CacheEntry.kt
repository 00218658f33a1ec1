package androidx.base

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the database cache table: a key and its JSON bytes. */
@Entity(tableName = "cache")
class CacheEntry {
    @PrimaryKey
    var key: String = ""
    var data: ByteArray? = null
}
