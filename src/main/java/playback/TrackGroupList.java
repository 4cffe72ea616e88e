/*
 * Wraps a fixed array of track groups; size is read once at construction, and groupAt indexes the
 * array directly.
 */
package playback;

import tracks.TrackGroup;

/** The track groups of a period. */
public class TrackGroupList {
    private final TrackGroup[] groups;
    public final int size;

    public TrackGroupList(TrackGroup[] groups) {
        this.groups = groups;
        this.size = groups.length;
    }

    public TrackGroup groupAt(int index) {
        return groups[index];
    }
}
