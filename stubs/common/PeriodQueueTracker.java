// Stands in for a media player analytics internal (renamed in this tree): called members only, no work.
package common;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import java.util.List;

public class PeriodQueueTracker {
    public Object ids;
    public Object headId;
    public Object lastId;
    public Object currentId;
    public Object period;

    public static MediaPeriodId findCurrentId(Player player, List<?> ids, MediaPeriodId headId, Timeline.Period period) {
        return null;
    }

    public void updateTimeline(Timeline timeline) {
    }
}
