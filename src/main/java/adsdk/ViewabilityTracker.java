package adsdk;

import android.view.View;

/** Watches whether an ad view is on screen; the listener hears when it becomes viewable. */
public class ViewabilityTracker {
    public final Object config;
    public final Object statistics;
    public final boolean once;
    public Object listener;
    public View view;

    public ViewabilityTracker(Object config, Object statistics, boolean once) {
        this.config = config;
        this.statistics = statistics;
        this.once = once;
    }

    public void track(View view) {
        this.view = view;
    }

    public void stop() {
        view = null;
    }
}
