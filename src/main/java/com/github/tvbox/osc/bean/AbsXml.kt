package com.github.tvbox.osc.bean

import com.thoughtworks.xstream.annotations.XStreamAlias
import java.io.Serializable

/**
 * A video list answer: XStream maps the root "rss" and its "list"; the JSON form comes through XmlBean.
 */
@XStreamAlias("rss")
class AbsXml : Serializable {
    @XStreamAlias("list")
    @JvmField
    var movie: Movie? = null

    @JvmField
    var msg: String? = null
}
