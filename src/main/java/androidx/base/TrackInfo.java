package androidx.base;

import java.util.ArrayList;

/** The tracks a player reports: audio and subtitles. */
public final class TrackInfo {
    public final ArrayList<TrackInfoBean> audio = new ArrayList<>();
    public final ArrayList<TrackInfoBean> subtitle = new ArrayList<>();

    /** Position of the selected track in the list (its track id when byTrackId), -1 when none is selected. */
    public static int selectedIndex(ArrayList<TrackInfoBean> tracks, boolean byTrackId) {
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).selected) return byTrackId ? tracks.get(i).trackId : i;
        }
        return -1;
    }
}
