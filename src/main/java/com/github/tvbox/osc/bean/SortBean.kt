/*
 * Gson fills the types from a JSON answer's "class" array. toAbsSortXml turns each type into a
 * MovieSort category, keeping its id, name and flag.
 */
package com.github.tvbox.osc.bean

import com.google.gson.annotations.SerializedName

/** The categories ("class") of a JSON API answer. */
class SortBean {
    @SerializedName("class")
    @JvmField
    var classes: List<Type>? = null

    class Type {
        @SerializedName("type_id") @JvmField var id: String? = null
        @SerializedName("type_name") @JvmField var name: String? = null
        @SerializedName("type_flag") @JvmField var flag: String? = null
    }

    fun toAbsSortXml(): AbsSortXml {
        val sort = MovieSort()
        // A null class array gives an empty category list. Filters and selections start empty.
        sort.sortList = classes.orEmpty().mapTo(ArrayList()) { type ->
            MovieSort.SortData(type.id, type.name).also { it.flag = type.flag }
        }
        return AbsSortXml().also { it.classes = sort }
    }
}
