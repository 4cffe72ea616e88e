// Stands in for Google Data Transport internals (renamed in this tree): called members only, no work.
package app.scheduler;

import java.util.HashMap;
import java.util.logging.Logger;

public class EventScheduler {
    public static final Logger logger = Logger.getLogger("EventScheduler");
    public final HashMap<String, Object> backendRegistry = new HashMap<>();
    public Object taskRunner;
}
