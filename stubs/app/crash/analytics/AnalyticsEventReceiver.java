// Stands in for a Firebase Crashlytics internal (renamed in this tree): takes analytics events as breadcrumbs.
package app.crash.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
