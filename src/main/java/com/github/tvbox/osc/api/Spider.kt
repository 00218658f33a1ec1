package com.github.tvbox.osc.api

import android.content.Context

/**
 * Base class of the type-3 site spiders loaded from the configured jar. Every call answers in the
 * JSON form of the type-1 API; the defaults answer nothing.
 */
open class Spider {
    open fun init(context: Context?, extend: String?) {}

    open fun homeContent(filter: Boolean): String? = ""

    open fun homeVideoContent(): String? = ""

    open fun categoryContent(tid: String, pg: String, filter: Boolean, extend: HashMap<String, String>): String? = ""

    open fun detailContent(ids: List<String>): String? = ""

    open fun searchContent(key: String, quick: Boolean): String? = ""

    open fun playerContent(flag: String?, id: String?, vipFlags: List<String>): String? = ""

    open fun action(action: String): String? = ""
}
