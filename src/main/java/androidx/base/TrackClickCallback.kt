/*
 * Acts as the select dialog's callback for a track list. The two public constructors differ only
 * in argument order, and that order picks audio or subtitle mode. A click passes the track id to
 * the player when it is an IjkPlayer or an ExoPlayer. In subtitle mode it also marks the
 * controller's subtitle view as internal, and then it closes the dialog.
 */
package androidx.base

import com.github.tvbox.osc.player.controller.VodController
import com.github.tvbox.osc.player.track.TrackSwitchHelper
import xyz.doikki.videoplayer.player.AbstractPlayer

/** A click in the audio or subtitle track dialog: the player switches to that track. */
class TrackClickCallback private constructor(
    private val subtitles: Boolean,
    private val tracks: ArrayList<TrackInfoBean>,
    private val player: AbstractPlayer,
    private val helper: TrackSwitchHelper,
    private val dialog: SelectDialog,
    private val controller: VodController,
) : SelectDialog.Callback<TrackInfoBean> {
    /** Audio tracks. */
    constructor(tracks: ArrayList<TrackInfoBean>, player: AbstractPlayer, helper: TrackSwitchHelper, dialog: SelectDialog, controller: VodController) :
            this(false, tracks, player, helper, dialog, controller)

    /** Subtitle tracks. */
    constructor(controller: VodController, tracks: ArrayList<TrackInfoBean>, player: AbstractPlayer, helper: TrackSwitchHelper, dialog: SelectDialog) :
            this(true, tracks, player, helper, dialog, controller)

    override fun click(value: TrackInfoBean, pos: Int) {
        // Other kinds of player get no track change, but the dialog still closes.
        when (player) {
            is IjkPlayer -> player.setTrack(value.trackId)
            is ExoPlayer -> player.setTrack(value.trackId)
        }
        // An internal subtitle track replaces an external subtitle file.
        if (subtitles) controller.mSubtitleView.isInternal = true
        dialog.dismiss()
    }

    /**
     * An empty language shows the bare name, for example "English", and otherwise the name and
     * language, for example "English [en]".
     */
    override fun getDisplay(value: TrackInfoBean): String =
        if (value.language.isEmpty()) value.name else value.name + " [" + value.language + "]"
}
