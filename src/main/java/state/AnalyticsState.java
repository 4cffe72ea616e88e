package state;

import java.util.ArrayList;

/** Where crash breadcrumbs go (sink), those kept until analytics is there, and the event runner. */
public final class AnalyticsState {
    public Object sink;
    public final ArrayList pendingLogEvents = new ArrayList();
    public Object runner;

    public AnalyticsState(Object sink, Object runner) {
        this.sink = sink;
        this.runner = runner;
    }
}
