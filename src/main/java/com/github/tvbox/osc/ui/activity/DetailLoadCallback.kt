/*
 * Fills the detail screen from a loaded result. When the result holds at least one video, the
 * first one gets the screen's video id plus a fallback name and picture. It is then wrapped in a
 * new VodInfo that becomes the screen's vodInfo and sourceKey, and its fields go into the info
 * labels, the thumbnail and the play list area. Any other result shows the empty state. In both
 * cases a non-empty message from the result is shown as a toast unless it equals one fixed marker
 * text.
 */
package com.github.tvbox.osc.ui.activity

import android.view.View
import android.widget.Toast
import androidx.base.ImageLoader
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.VodInfo
import kotlinx.coroutines.launch

/**
 * Detail page video data loaded callback; updates the UI accordingly
 */
internal class DetailLoadCallback(private val detailActivity: DetailActivity) : (AbsXml?) -> Unit {
    
    override fun invoke(data: AbsXml?) {
         // A null result, movie or list and an empty list all end in showEmpty.
         if (data?.movie?.videoList?.isNotEmpty() == true) {
            detailActivity.showSuccess()
            val vod = data.movie?.videoList?.firstOrNull()
            if (vod != null) {
                // The loaded id is replaced by the id the screen was opened with, so later lookups
                // use the screen's id.
                vod.id = detailActivity.vodId

                if (vod.name.isNullOrEmpty()) {
                    vod.name =  detailActivity.getString(R.string.default_video_name)
                }
                // The screen's default picture is used only when the video has none and the
                // default itself is not empty.
                if (vod.pic.isNullOrEmpty() && !detailActivity.defaultPic.isNullOrEmpty()) {
                    vod.pic = detailActivity.defaultPic
                }
                detailActivity.currentVideo = vod

                val newVod = VodInfo().apply {
                    setVideo(vod)
                }
                // The screen's sourceKey follows the loaded video's source, which can differ from
                // firstSourceKey.
                newVod.sourceKey = vod.sourceKey
                detailActivity.vodInfo = newVod
                detailActivity.sourceKey = newVod.sourceKey

                detailActivity.tvName.text = vod.name
                var firstSourceName = ""
                // The site label always names the first source. An unknown key or a null name
                // leaves it blank.
                val firstSourceBean = ApiConfig.get()
                    .getSource(detailActivity.firstSourceKey)
                if (firstSourceBean != null) firstSourceName =
                    firstSourceBean.name ?: ""
                DetailActivity.setInfoText(
                    detailActivity.tvSite,
                    detailActivity.getString(R.string.det_source),
                    firstSourceName
                )
                DetailActivity.setInfoText(
                    detailActivity.tvYear,
                    detailActivity.getString(R.string.det_year),
                    if (vod.year == 0) "" else vod.year.toString()
                )
                DetailActivity.setInfoText(
                    detailActivity.tvArea,
                    detailActivity.getString(R.string.det_area),
                    vod.area
                )
                DetailActivity.setInfoText(
                    detailActivity.tvLang,
                    detailActivity.getString(R.string.det_lang),
                    vod.lang
                )

                // When the video came from another source than the first one, the type label shows
                // that source's name in brackets plus a suffix, for example "[name] " followed by
                // source_parse_suffix. Otherwise it shows the video's own type.
                if (detailActivity.firstSourceKey != detailActivity.sourceKey) {
                    var currentSourceName = ""
                    val currentSourceBean =
                        ApiConfig.get()
                            .getSource(detailActivity.sourceKey)
                    if (currentSourceBean != null) currentSourceName =
                        currentSourceBean.name ?: ""
                    DetailActivity.setInfoText(
                        detailActivity.tvType,
                        detailActivity.getString(R.string.det_type),
                        "[" + currentSourceName + "] " + detailActivity.getString(
                            R.string.source_parse_suffix
                        )
                    )
                } else {
                    DetailActivity.setInfoText(
                        detailActivity.tvType,
                        detailActivity.getString(R.string.det_type),
                        vod.type
                    )
                }

                DetailActivity.setInfoText(
                    detailActivity.tvActor,
                    detailActivity.getString(R.string.det_actor),
                    vod.actor
                )
                DetailActivity.setInfoText(
                    detailActivity.tvDirector,
                    detailActivity.getString(R.string.det_dir),
                    vod.director
                )
                DetailActivity.setInfoText(
                    detailActivity.tvDes,
                    detailActivity.getString(R.string.det_des),
                    DetailActivity.formatDes(vod.des)
                )

                // With no picture, a placeholder drawable is shown instead.
                if (!vod.pic.isNullOrEmpty()) {
                    ImageLoader.load(vod.pic, detailActivity.ivThumb, 14)
                } else {
                    detailActivity.ivThumb.setImageResource(R.drawable.img_loading_placeholder)
                }

                // The play list grid shows only when the series map has entries, and it is filled
                // by handlePlayList in a coroutine. Otherwise the grid, the play and sort buttons
                // are hidden and the empty play list view is shown.
                if (newVod.seriesMap != null && newVod.seriesMap.size > 0) {
                    detailActivity.mGridViewFlag.visibility = View.VISIBLE
                    detailActivity.mGridView.visibility = View.VISIBLE
                    detailActivity.mEmptyPlayList.visibility = View.GONE
                    detailActivity.lifecycleScope.launch {
                        handlePlayList(detailActivity)
                    }

                } else {
                    detailActivity.mGridViewFlag.visibility = View.GONE
                    detailActivity.mGridView.visibility = View.GONE
                    detailActivity.tvPlay.visibility = View.GONE
                    detailActivity.tvSort.visibility = View.GONE
                    detailActivity.mEmptyPlayList.visibility = View.VISIBLE
                }
            }
            } else {
                detailActivity.showEmpty()
            }
            // This runs after either branch, so even an empty result can show its message.
            data?.msg?.let {
            if (it.isNotEmpty() && it != "数据列表") {
                Toast.makeText(detailActivity, it, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
