// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class ProgressStat extends StatEntry {
    public float timeSeconds;
    public double percent;
    public boolean requiresVisible;
}
