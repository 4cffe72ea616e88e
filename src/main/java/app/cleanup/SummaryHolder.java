package app.cleanup;

import app.work.Analytics;

/**
 * Holds the shared Analytics instance.
 */
public abstract class SummaryHolder {

    public static final Analytics summary = new Analytics();
}
