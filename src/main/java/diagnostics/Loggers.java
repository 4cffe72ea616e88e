/*
 * Holds one shared AppLogger for static use; the class cannot be instantiated.
 */
package diagnostics;

import app.logging.AppLogger;

public final class Loggers {
    public static final AppLogger DEFAULT = new AppLogger();

    private Loggers() {}
}
