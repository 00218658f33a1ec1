/*
 * Lets DiffUtil treat tracks with the same trackId as one row, and rebind that row when the name
 * or the selected flag differs.
 */
package androidx.base

import androidx.recyclerview.widget.DiffUtil

/** Item comparison for the track lists (18 audio, 19 subtitles). */
class TrackDiffCallback(private val id: Int) : DiffUtil.ItemCallback<TrackInfoBean>() {
    override fun areItemsTheSame(oldItem: TrackInfoBean, newItem: TrackInfoBean) = oldItem.trackId == newItem.trackId

    override fun areContentsTheSame(oldItem: TrackInfoBean, newItem: TrackInfoBean) =
        oldItem.name == newItem.name && oldItem.selected == newItem.selected
}
