// Stand-in for myTracker SDK: the tracker, with an empty config.
package com.my.tracker;

public final class MyTracker {
    private static final MyTrackerConfig config = new MyTrackerConfig();

    public static MyTrackerConfig getTrackerConfig() {
        return config;
    }
}
