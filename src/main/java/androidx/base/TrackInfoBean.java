/*
 * Holds a track's display name, language and player track id. Only selected can change after
 * construction.
 */
package androidx.base;

/** One audio or subtitle track a player reports. */
public class TrackInfoBean {
    public final String name;
    public final String language;
    public final int trackId;
    public boolean selected;

    public TrackInfoBean(String name, String language, int trackId, boolean selected) {
        this.name = name;
        this.language = language;
        this.trackId = trackId;
        this.selected = selected;
    }
}
