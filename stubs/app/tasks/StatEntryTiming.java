// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import java.util.HashMap;

public class StatEntryTiming {
    public StatEntryTiming(HashMap<String, Object> values, long waited, int kind) {
    }
}
