package androidx.base

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A play-history entry; dataJson holds the VodInfo as JSON. */
@Entity(tableName = "vod_record", indices = [Index("sourceKey", "vodId")])
class VodRecord {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var sourceKey: String? = null
    var vodId: String? = null
    var updateTime: Long = 0
    var dataJson: String? = null
}
