// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package tracks;

public class TrackParameters {
    public final int ignoredTextFlags;

    public TrackParameters(TrackParametersBuilder builder) {
        this.ignoredTextFlags = builder.ignoredTextFlags;
    }
}
