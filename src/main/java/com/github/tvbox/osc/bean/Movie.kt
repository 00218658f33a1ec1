package com.github.tvbox.osc.bean

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamAsAttribute
import com.thoughtworks.xstream.annotations.XStreamConverter
import com.thoughtworks.xstream.annotations.XStreamImplicit
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter
import java.io.Serializable

/**
 * One page of videos ("list" with its paging attributes and "video" items).
 */
class Movie : Serializable {
    @XStreamAsAttribute
    @JvmField
    var page = 0

    @XStreamAsAttribute
    @JvmField
    var pagecount = 0

    @XStreamImplicit(itemFieldName = "video")
    @JvmField
    var videoList: MutableList<Video>? = null

    class Video : Serializable {
        @JvmField var id: String? = null
        @JvmField var name: String? = null
        @JvmField var type: String? = null
        @JvmField var pic: String? = null
        @JvmField var lang: String? = null
        @JvmField var area: String? = null
        @JvmField var year = 0
        @JvmField var note: String? = null
        @JvmField var actor: String? = null
        @JvmField var director: String? = null

        @XStreamAlias("dl")
        @JvmField
        var urlBean: UrlBean? = null

        @JvmField var des: String? = null
        @JvmField var sourceKey: String? = null

        /** Set by spiders: an action run by the home spider, or "folder"/"cover" for items that open a folder. */
        @JvmField var action: String? = null
        @JvmField var tag: String? = null

        /** The play sources ("dd" items). */
        class UrlBean : Serializable {
            @XStreamImplicit(itemFieldName = "dd")
            @JvmField
            var infoList: MutableList<UrlInfo>? = null

            /** One play source: its flag and the "name$url#name$url" episode string. */
            @XStreamConverter(value = ToAttributedValueConverter::class, strings = ["urls"])
            class UrlInfo : Serializable {
                @XStreamAsAttribute
                @JvmField
                var flag: String? = null

                @JvmField
                var urls: String? = null

                @Transient
                private var beans: List<InfoBean>? = null

                /** The episodes split from urls by SourceParser. */
                var beanList: List<InfoBean>
                    get() = beans ?: emptyList()
                    set(value) {
                        beans = value
                    }

                class InfoBean(@JvmField var name: String, @JvmField var url: String) : Serializable
            }
        }
    }
}
