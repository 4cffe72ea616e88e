// Stands in for a media player analytics internal (renamed in this tree): called members only, no work.
package playback;

import androidx.media3.common.Player;

import common.PeriodQueueTracker;

public class PlayerController {
    public Analytics analytics;

    public static class Analytics {
        public Player player;
        public PeriodQueueTracker queueTracker;
    }
}
