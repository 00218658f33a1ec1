package com.github.tvbox.osc.player.controller

import android.content.Context
import android.view.LayoutInflater
import com.github.tvbox.osc.R
import com.github.tvbox.osc.subtitle.widget.SimpleSubtitleView
import xyz.doikki.videoplayer.controller.BaseVideoController

/** The play screen's controller: the subtitle line and the audio (play_audio) and subtitle (play_subtitle) track buttons. */
class VodController(context: Context) : BaseVideoController(context) {
    val mSubtitleView: SimpleSubtitleView

    init {
        LayoutInflater.from(context).inflate(R.layout.player_vod_control_view, this, true)
        mSubtitleView = findViewById(R.id.subtitle_view)
    }
}
