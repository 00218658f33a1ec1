package androidx.base

import com.github.tvbox.osc.player.controller.VodController

/** Exo text cue listener for the controller's subtitle view. */
class ExoTextCueListener(controller: VodController)
