package plugin.analytics;

/** Event names of the analytics channel. */
public final class AnalyticsConfig {
    public static final String ACTIVITY_CREATED = "activity_created";

    private AnalyticsConfig() {}
}
