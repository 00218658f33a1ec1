package androidx.base

import com.github.tvbox.osc.player.controller.VodController

/** IJK timed text listener for the controller's subtitle view. */
class IjkTimedTextListener(controller: VodController)
