// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package tracks;

public class TrackParametersBuilder {
    public int ignoredTextFlags;

    public TrackParametersBuilder(TrackParameters params) {
        if (params != null) ignoredTextFlags = params.ignoredTextFlags;
    }

    public TrackParametersBuilder clearOverridesOfType(int type) {
        return this;
    }

    public TrackParametersBuilder enableTrackType(int type) {
        return this;
    }
}
