/*
 * XStream maps this bean from an rss root, with the class element mapped to classes and the list
 * element mapped to list; videoList has no alias.
 */
package com.github.tvbox.osc.bean

import com.thoughtworks.xstream.annotations.XStreamAlias
import java.io.Serializable
import kotlin.jvm.JvmField

@XStreamAlias("rss")
class AbsSortXml : Serializable {
    @XStreamAlias("class")
    @JvmField
    var classes: MovieSort? = null

    @XStreamAlias("list")
    @JvmField
    var list: Movie? = null

    /**
     * 电影视频列表
     */
    @JvmField
    var videoList: MutableList<Movie.Video>? = null
}
