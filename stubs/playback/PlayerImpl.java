// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package playback;

import tracks.TrackParameters;

public class PlayerImpl {
    private TrackParameters trackParameters;

    public TrackParameters getTrackParameters() {
        return trackParameters;
    }

    public void setTrackParameters(TrackParameters params) {
        this.trackParameters = params;
    }
}
