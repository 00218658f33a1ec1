package com.github.tvbox.osc.player.track;

import android.widget.Toast;

import androidx.base.af2;
import androidx.base.bf2;
import androidx.base.cf2;
import androidx.base.df2;
import androidx.base.f80;
import androidx.base.ff2;
import androidx.base.h02;
import androidx.base.h8;
import androidx.base.ht0;
import androidx.base.i41;
import androidx.base.xe2;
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
 * VodController. Every public method does nothing unless host.f(), its media player and host.c()
 * are all non-null.
 */
public final class TrackSwitchHelper {
    public static final bf2 Companion = new bf2();
    public final cf2 host;

    public TrackSwitchHelper(cf2 host) {
        this.host = host;
    }

    public final void initSubtitleView() {
        MyVideoView v = this.host.f();
        if (v != null) {
            AbstractPlayer player = v.getMediaPlayer();
            if (player != null) {
                VodController controller = this.host.c();
                if (controller != null) {
                    xe2 ttInfo = null;
                    // For ht0, hasInternal is set only when its track info lists subtitle tracks.
                    // For f80 it is set unconditionally, even if a() returns null.
                    if ((player instanceof ht0)) {
                        ht0 mediaPlayer = (ht0) player;
                        ttInfo = mediaPlayer.b();
                        if (ttInfo != null) {
                            if (!ttInfo.b.isEmpty()) {
                                controller.getMSubtitleView().hasInternal = true;
                            }
                        }
                        mediaPlayer.setOnTimedTextListener(new af2(controller));
                    } else if ((player instanceof f80)) {
                        f80 mediaPlayer = (f80) player;
                        ttInfo = mediaPlayer.a();
                        controller.getMSubtitleView().hasInternal = true;
                        mediaPlayer.c(new df2(controller));
                    }
                    // For other player types ttInfo stays null and is passed to the background
                    // block as null.
                    SubtitleEngine subtitleHelper = controller.getMSubtitleView().d;
                    subtitleHelper.getClass();
                    // The subtitle helper gets the player before the cache key is set and before
                    // the background block is posted.
                    subtitleHelper.f = player;
                    String cacheKey = this.host.i();
                    // A null host key becomes "", so both the subtitle view and string2MD5 receive
                    // a non-null string.
                    controller.getMSubtitleView().setPlaySubtitleCacheKey(cacheKey == null ? "" : cacheKey);
                    String hostKey = this.host.i();
                    String key = i41.string2MD5(hostKey == null ? "" : hostKey);

                    CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.host.e());
                    final xe2 info = ttInfo;
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> InitSubtitleViewTaskKt.initSubtitleViewTask(key, this, info, v, player, c));
                }
            }
        }
    }

    public final void showAudioTrackDialog() {
        xe2 tInfo;
        MyVideoView v = this.host.f();
        if (v != null) {
            AbstractPlayer player = v.getMediaPlayer();
            if (player != null) {
                final VodController controller = this.host.c();
                if (controller != null) {
                    // Audio tries ht0 before f80, while the subtitle dialog tries f80 first. A
                    // player of both types would give different track info in the two dialogs.
                    if ((player instanceof ht0)) {
                        tInfo = ((ht0) player).b();
                    } else if ((player instanceof f80)) {
                        tInfo = ((f80) player).a();
                    } else {
                        tInfo = null;
                    }
                    if (tInfo == null) {
                        Toast.makeText(this.host.getContext(), this.host.getContext().getString(R.string.vod_no_audio), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final ArrayList audioTracks = tInfo.a;
                    // An empty audio list shows neither a dialog nor a toast, unlike the subtitle
                    // dialog.
                    if (!audioTracks.isEmpty()) {
                        h02 builder = new h02(this.host.getContext());
                        String string = this.host.getContext().getString(R.string.vod_audio);
                        string.getClass();
                        builder.c(string);
                        // ff2 receives the same list instance that the dialog shows.
                        builder.a(null,
                                new ff2(audioTracks, player, this, builder, controller),
                                new h8(18),
                                audioTracks,
                                xe2.a(audioTracks, false));
                        builder.show();
                    }
                }
            }
        }
    }

    public final void showSubtitleTrackDialog() {
        MyVideoView v = this.host.f();
        if (v != null) {
            AbstractPlayer player = v.getMediaPlayer();
            if (player != null) {
                final VodController controller = this.host.c();
                if (controller != null) {
                    xe2 tInfo;
                    if ((player instanceof f80)) {
                        tInfo = ((f80) player).a();
                    } else if ((player instanceof ht0)) {
                        tInfo = ((ht0) player).b();
                    } else {
                        tInfo = null;
                    }
                    if (tInfo == null) {
                        Toast.makeText(this.host.getContext(), this.host.getContext().getString(R.string.vod_sub_na), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final ArrayList subtitleTracks = tInfo.b;
                    // A null track info and an empty subtitle list give the same vod_sub_na toast.
                    if (subtitleTracks.isEmpty()) {
                        Toast.makeText(this.host.getContext(), this.host.getContext().getString(R.string.vod_sub_na), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    h02 builder = new h02(this.host.getContext());
                    String string = this.host.getContext().getString(R.string.vod_sub_sel);
                    string.getClass();
                    builder.c(string);
                    builder.a(null,
                            new ff2(controller, subtitleTracks, player, this, builder),
                            new h8(19),
                            subtitleTracks,
                            xe2.a(subtitleTracks, false));
                    builder.show();
                }
            }
        }
    }
}
