package androidx.base

import com.github.tvbox.osc.player.controller.VodController

/** IJK timed text: the player's internal subtitle line goes to the controller's subtitle view. */
class af2(private val controller: VodController) {
    fun onTimedText(text: String?) = controller.mSubtitleView.showInternal(text)
}
