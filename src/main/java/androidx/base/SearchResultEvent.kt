package androidx.base

import com.github.tvbox.osc.bean.AbsXml

/** One site's search answer (data is null when the site failed), tagged with the search it belongs to. */
class SearchResultEvent(val type: Int, val epoch: Int, val data: AbsXml?)
