// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import java.util.ArrayList;

public class StatGroup {
    public final ArrayList<StatEntry> stats = new ArrayList<>();
    public Object config;
}
