// Stands in for a media player audio sink internal (renamed in this tree): called members only, no work.
package app.callback;

public interface AudioSinkListener {
    void onAudioTrackReleased(Object config);
}
