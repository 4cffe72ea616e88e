// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import app.callback.TrackingEvents;

public class CreativeData {
    public final TrackingEvents events = new TrackingEvents();
    public String text;
    public String mediaUrl;
    public int rank;
    public int width;
    public int height;
    public boolean enabled = true;
}
