// Stands in for a crash reporter internal (renamed in this tree): called members only, no work.
package metadata;

import java.util.Map;

public class ContextReporter {
    public ContextReporter(String sessionId, long timestamp, Map<String, String> customKeys) {
    }
}
