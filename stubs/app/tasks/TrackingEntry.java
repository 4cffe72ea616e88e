// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class TrackingEntry {
    public String event;
    public String url;

    public TrackingEntry(String event, String url) {
        this.event = event;
        this.url = url;
    }
}
