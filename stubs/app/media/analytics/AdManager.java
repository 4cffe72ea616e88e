// Stands in for a media player internal (renamed in this tree): called members only, no work.
package app.media.analytics;

public class AdManager {
    public Object sessionId;
    public Object executorQueue;
}
