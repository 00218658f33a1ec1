/*
 * Room row for one favourite, indexed on the pair sourceKey and vodId.
 */
package androidx.base

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A favourite video. */
@Entity(tableName = "vod_collect", indices = [Index("sourceKey", "vodId")])
class VodCollect {
    /**
     * Zero lets Room generate the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var sourceKey: String? = null
    var vodId: String? = null
    var updateTime: Long = 0
    var name: String? = null
    var pic: String? = null
}
