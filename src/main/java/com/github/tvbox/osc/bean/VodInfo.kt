package com.github.tvbox.osc.bean

import java.io.Serializable

/**
 * A video as the detail, play and history screens keep it: its info and its episodes per play
 * source (flag), with the flag, episode and note last played.
 */
class VodInfo : Serializable {
    @JvmField var id: String? = null
    @JvmField var name: String? = null
    @JvmField var pic: String? = null
    @JvmField var sourceKey: String? = null
    @JvmField var seriesFlags = ArrayList<String>()
    @JvmField var seriesMap = LinkedHashMap<String, MutableList<VodSeries>>()
    @JvmField var playFlag: String? = null
    @JvmField var playIndex = 0
    @JvmField var playNote = ""
    @JvmField var reverseSort = false

    fun setVideo(video: Movie.Video) {
        id = video.id
        name = video.name
        pic = video.pic
        sourceKey = video.sourceKey
        seriesFlags.clear()
        seriesMap.clear()
        for (info in video.urlBean?.infoList.orEmpty()) {
            // Blank flags and episodes without an address are left out.
            val episodes = info.beanList.filter { it.url.isNotBlank() }
            val flag = info.flag ?: (seriesFlags.size + 1).toString()
            if (episodes.isEmpty() || flag.isBlank()) continue
            if (seriesMap.put(flag, episodes.mapTo(ArrayList()) { VodSeries(it.name, it.url) }) == null) {
                seriesFlags.add(flag)
            }
        }
        if (playFlag == null || !seriesMap.containsKey(playFlag)) playFlag = seriesFlags.firstOrNull()
    }

    class VodSeries(@JvmField var name: String, @JvmField var url: String) : Serializable {
        @JvmField var selected = false
    }
}
