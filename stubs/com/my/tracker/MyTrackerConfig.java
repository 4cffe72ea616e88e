// Stand-in for myTracker SDK: tracker config (no tracker id set).
package com.my.tracker;

public final class MyTrackerConfig {
    public String getId() {
        return null;
    }
}
