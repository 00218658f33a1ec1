package androidx.base

import com.github.tvbox.osc.player.controller.VodController

/** Exo text cues: the player's internal subtitle line goes to the controller's subtitle view. */
class df2(private val controller: VodController) {
    fun onCues(text: String?) = controller.mSubtitleView.showInternal(text)
}
