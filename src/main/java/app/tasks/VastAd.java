/*
 * A mutable holder of one VAST ad: timing values, close, pause and replay flags, creatives and
 * tracking events, which VastParser.addTracking appends to.
 */
package app.tasks;

import java.util.ArrayList;

import app.callback.TrackingEvents;
import app.chatstore.AnalyticsManager;

/** One linear ad read from a VAST response. */
public class VastAd {
    public final TrackingEvents events = new TrackingEvents();
    public final ArrayList creatives = new ArrayList();
    public AnalyticsManager analytics;
    public String id;
    public String title;
    public float offset;
    public float duration;
    /**
     * Defaults to -1 rather than 0, unlike offset and the delays.
     */
    public float skipOffset = -1.0F;
    public float closeDelay;
    public boolean allowClose = true;
    public boolean hasPause = true;
    public boolean allowReplay = true;

    public String getTitle() {
        return title;
    }

    public float getDuration() {
        return duration;
    }
}
