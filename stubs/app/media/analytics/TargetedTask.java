// Stands in for a media player internal (renamed in this tree): called members only, no work.
package app.media.analytics;

public class TargetedTask {
    public TargetedTask(Object target, int kind) {
    }
}
