package androidx.base

import java.io.Serializable

/** One filter of a category: its request key, its title and the options (title to value) in order. */
class FilterItem(
    @JvmField var key: String?,
    @JvmField var name: String?,
    @JvmField var values: LinkedHashMap<String, String>?
) : Serializable
