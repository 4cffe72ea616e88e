// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import app.callback.TrackingCollector;
import org.json.JSONObject;

public class StatsParser {
    public int mode;

    public StatsParser(AdConfig adConfig, Placement placement, Context context) {
    }

    public void parseStats(TrackingCollector collector, JSONObject json, String adId, float duration, ErrorTracker errors) {
    }
}
