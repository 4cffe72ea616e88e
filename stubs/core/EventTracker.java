// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package core;

public class EventTracker {
    public static void track(String name, String event, int value, Object extras) {
    }
}
