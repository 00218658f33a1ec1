/*
 * Connects the host's current player to the controller's subtitle view and to the audio and
 * subtitle selection dialogs. initSubtitleView checks the concrete player type, registers a text
 * listener that feeds the controller, gives the subtitle engine the player and stores the host's
 * subtitle cache key. It then finishes the setup in an IO coroutine in the host lifecycle scope,
 * passing the MD5 of that key. The two dialog methods read the player's TrackInfo and show a toast
 * when none exists. Otherwise they open a SelectDialog whose click callback gets the track list,
 * player, this helper, the dialog and the controller. A player that is neither IjkPlayer nor
 * ExoPlayer gets no listener and no track info.
 */
package com.github.tvbox.osc.player.track;

import android.widget.Toast;

import androidx.base.IjkTimedTextListener;
import androidx.base.TrackSwitchHost;
import androidx.base.ExoTextCueListener;
import androidx.base.ExoPlayer;
import androidx.base.TrackClickCallback;
import androidx.base.SelectDialog;
import androidx.base.TrackDiffCallback;
import androidx.base.IjkPlayer;
import androidx.base.Md5Utils;
import androidx.base.TrackInfo;
import androidx.base.TrackInfoBean;
import androidx.base.SubtitleEngine;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.player.controller.VodController;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * Wires subtitle and track selection between the host's video view, its player and the
 * VodController. Every public method does nothing unless host.getVideoView(), its media player and host.getController()
 * are all non-null.
 */
public final class TrackSwitchHelper {
    public final TrackSwitchHost host;

    public TrackSwitchHelper(TrackSwitchHost host) {
        this.host = host;
    }

    public final void initSubtitleView() {
        MyVideoView v = this.host.getVideoView();
        if (v != null) {
            AbstractPlayer player = v.getMediaPlayer();
            if (player != null) {
                VodController controller = this.host.getController();
                if (controller != null) {
                    // Stays null for a player of neither type, and the IO task below then receives
                    // null.
                    TrackInfo ttInfo = null;
                    // For IjkPlayer, hasInternal is set only when its track info lists subtitle tracks.
                    // For ExoPlayer it is set unconditionally, even if getTrackInfo() returns null.
                    if ((player instanceof IjkPlayer)) {
                        IjkPlayer mediaPlayer = (IjkPlayer) player;
                        ttInfo = mediaPlayer.getTrackInfo();
                        if (ttInfo != null) {
                            if (!ttInfo.subtitle.isEmpty()) {
                                controller.getMSubtitleView().hasInternal = true;
                            }
                        }
                        // The listener is registered even when track info is null or lists no
                        // subtitles.
                        mediaPlayer.setOnTimedTextListener(new IjkTimedTextListener(controller));
                    } else if ((player instanceof ExoPlayer)) {
                        ExoPlayer mediaPlayer = (ExoPlayer) player;
                        ttInfo = mediaPlayer.getTrackInfo();
                        controller.getMSubtitleView().hasInternal = true;
                        mediaPlayer.setOnTextCueListener(new ExoTextCueListener(controller));
                    }
                    SubtitleEngine subtitleHelper = controller.getMSubtitleView().engine;
                    // The player is assigned here for every player type, including one that got no
                    // listener above.
                    subtitleHelper.player = player;
                    String cacheKey = this.host.getSubtitleCacheKey();
                    // A null cache key is stored and hashed as an empty string, so the view never
                    // receives null.
                    controller.getMSubtitleView().setPlaySubtitleCacheKey(cacheKey == null ? "" : cacheKey);
                    String key = Md5Utils.string2MD5(cacheKey == null ? "" : cacheKey);

                    CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.host.getLifecycleOwner());
                    // Copied into a final local because ttInfo is assigned in more than one place
                    // and the lambda cannot capture it.
                    final TrackInfo info = ttInfo;
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> InitSubtitleViewTaskKt.initSubtitleViewTask(key, this, info, v, player, c));
                }
            }
        }
    }

    public final void showAudioTrackDialog() {
        TrackInfo tInfo;
        MyVideoView v = this.host.getVideoView();
        if (v != null) {
            AbstractPlayer player = v.getMediaPlayer();
            if (player != null) {
                final VodController controller = this.host.getController();
                if (controller != null) {
                    // Audio tries IjkPlayer before ExoPlayer, while the subtitle dialog tries ExoPlayer first. A
                    // player of both types would give different track info in the two dialogs.
                    if ((player instanceof IjkPlayer)) {
                        tInfo = ((IjkPlayer) player).getTrackInfo();
                    } else if ((player instanceof ExoPlayer)) {
                        tInfo = ((ExoPlayer) player).getTrackInfo();
                    } else {
                        tInfo = null;
                    }
                    if (tInfo == null) {
                        // Missing track info ends here with a toast, while an empty audio list
                        // further down shows nothing at all.
                        Toast.makeText(this.host.getContext(), this.host.getContext().getString(R.string.vod_no_audio), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final ArrayList<TrackInfoBean> audioTracks = tInfo.audio;
                    if (!audioTracks.isEmpty()) {
                        // The dialog is built only for a non-empty audio list, and its preselected
                        // row comes from TrackInfo.selectedIndex over that same list.
                        SelectDialog builder = new SelectDialog(this.host.getContext());
                        builder.setTip(this.host.getContext().getString(R.string.vod_audio));
                        // TrackClickCallback receives the same list instance that the dialog shows.
                        builder.setItems(null,
                                new TrackClickCallback(audioTracks, player, this, builder, controller),
                                new TrackDiffCallback(18),
                                audioTracks,
                                TrackInfo.selectedIndex(audioTracks, false));
                        builder.show();
                    }
                }
            }
        }
    }

    public final void showSubtitleTrackDialog() {
        MyVideoView v = this.host.getVideoView();
        if (v != null) {
            AbstractPlayer player = v.getMediaPlayer();
            if (player != null) {
                final VodController controller = this.host.getController();
                if (controller != null) {
                    TrackInfo tInfo;
                    // ExoPlayer is checked first here. For a player of only one type, the order
                    // makes no difference.
                    if ((player instanceof ExoPlayer)) {
                        tInfo = ((ExoPlayer) player).getTrackInfo();
                    } else if ((player instanceof IjkPlayer)) {
                        tInfo = ((IjkPlayer) player).getTrackInfo();
                    } else {
                        tInfo = null;
                    }
                    if (tInfo == null) {
                        Toast.makeText(this.host.getContext(), this.host.getContext().getString(R.string.vod_sub_na), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final ArrayList<TrackInfoBean> subtitleTracks = tInfo.subtitle;
                    // Unlike the audio dialog, an empty subtitle list shows the same not-available
                    // toast as missing track info.
                    if (subtitleTracks.isEmpty()) {
                        Toast.makeText(this.host.getContext(), this.host.getContext().getString(R.string.vod_sub_na), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SelectDialog builder = new SelectDialog(this.host.getContext());
                    builder.setTip(this.host.getContext().getString(R.string.vod_sub_sel));
                    // The subtitle callback uses the constructor that takes the controller first,
                    // and the diff callback is built with 19 instead of the audio dialog's 18.
                    builder.setItems(null,
                            new TrackClickCallback(controller, subtitleTracks, player, this, builder),
                            new TrackDiffCallback(19),
                            subtitleTracks,
                            TrackInfo.selectedIndex(subtitleTracks, false));
                    builder.show();
                }
            }
        }
    }
}
