package com.github.tvbox.osc.bean

import androidx.base.FilterItem
import java.io.Serializable

/** The categories of a site. */
class MovieSort : Serializable {
    @JvmField
    var sortList: MutableList<SortData>? = null

    /** One category, its filters and the filter values the user selected. */
    class SortData(@JvmField var id: String? = null, @JvmField var name: String? = null) : Serializable {
        @JvmField var flag: String? = null
        @JvmField var filters = ArrayList<FilterItem>()
        @JvmField var filterSelect = HashMap<String, String>()
    }
}
