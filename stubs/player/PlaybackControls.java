// Stands in for a media player's control view internals (renamed in this tree): called members only, no work.
package player;

public class PlaybackControls {
    public void updateAll() {
    }
}
