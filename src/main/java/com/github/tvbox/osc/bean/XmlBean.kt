package com.github.tvbox.osc.bean

import com.github.tvbox.osc.bean.Movie.Video.UrlBean
import com.github.tvbox.osc.bean.Movie.Video.UrlBean.UrlInfo
import com.google.gson.annotations.SerializedName

/** A video list answer of a JSON API; play sources and their episode strings are split by "$$$". */
class XmlBean {
    @JvmField var msg: String? = null
    @JvmField var page = 0
    @JvmField var pagecount = 0
    @JvmField var list: List<Vod>? = null

    class Vod {
        @SerializedName("vod_id") @JvmField var id: String? = null
        @SerializedName("type_name") @JvmField var type: String? = null
        @SerializedName("vod_name") @JvmField var name: String? = null
        @SerializedName("vod_pic") @JvmField var pic: String? = null
        @SerializedName("vod_remarks") @JvmField var note: String? = null
        @SerializedName("vod_year") @JvmField var year: String? = null
        @SerializedName("vod_area") @JvmField var area: String? = null
        @SerializedName("vod_lang") @JvmField var lang: String? = null
        @SerializedName("vod_actor") @JvmField var actor: String? = null
        @SerializedName("vod_director") @JvmField var director: String? = null
        @SerializedName("vod_content") @JvmField var des: String? = null
        @SerializedName("vod_play_from") @JvmField var playFrom: String? = null
        @SerializedName("vod_play_url") @JvmField var playUrl: String? = null
        @SerializedName("vod_tag") @JvmField var tag: String? = null
        @JvmField var action: String? = null

        fun toVideo(): Movie.Video {
            val video = Movie.Video()
            video.id = id
            video.type = type
            video.name = name
            video.pic = pic
            video.note = note
            video.year = year?.trim()?.toIntOrNull() ?: 0
            video.area = area
            video.lang = lang
            video.actor = actor
            video.director = director
            video.des = des
            video.tag = tag
            video.action = action
            val flags = playFrom?.split("$$$").orEmpty()
            val urls = playUrl?.split("$$$").orEmpty()
            if (urls.isNotEmpty()) {
                video.urlBean = UrlBean().also { bean ->
                    bean.infoList = urls.indices.mapTo(ArrayList()) { i ->
                        UrlInfo().also {
                            it.flag = flags.getOrNull(i) ?: (i + 1).toString()
                            it.urls = urls[i]
                        }
                    }
                }
            }
            return video
        }
    }

    fun toAbsXml(): AbsXml {
        val movie = Movie()
        movie.page = page
        movie.pagecount = pagecount
        movie.videoList = list.orEmpty().mapTo(ArrayList()) { it.toVideo() }
        return AbsXml().also {
            it.movie = movie
            it.msg = msg
        }
    }
}
