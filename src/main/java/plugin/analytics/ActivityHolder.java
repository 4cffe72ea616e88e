package plugin.analytics;

import android.app.Activity;

public final class ActivityHolder {
    // the counted page on screen, null when it is gone
    public static Activity currentActivity;

    private ActivityHolder() {}
}
