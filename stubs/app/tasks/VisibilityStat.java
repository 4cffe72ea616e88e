// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class VisibilityStat extends StatEntry {
    public double percent;
    public float startTime = -1.0f;
    public float duration;
    public boolean reportable;
}
