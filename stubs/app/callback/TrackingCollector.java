// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.callback;

import app.tasks.StatCategory;

import java.util.ArrayList;

public class TrackingCollector {
    public final StatCategory category;
    public final ArrayList<String> stats = new ArrayList<>();

    public TrackingCollector(StatCategory category) {
        this.category = category;
    }

    public boolean isEmpty() {
        return stats.isEmpty();
    }

    public boolean hasStat(String name) {
        return stats.contains(name);
    }

    public void apply(TrackingCollector target, float duration) {
    }
}
