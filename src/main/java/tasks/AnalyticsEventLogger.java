package tasks;

import android.os.Bundle;

import app.analytics3.AnalyticsBridge;

/** Logs crash reporter events to analytics under the "clx" origin. */
public final class AnalyticsEventLogger {
    public final AnalyticsBridge analytics;

    public AnalyticsEventLogger(AnalyticsBridge analytics) {
        this.analytics = analytics;
    }

    public void logEvent(String name, Bundle params) {
        analytics.logEvent("clx", name, params);
    }
}
