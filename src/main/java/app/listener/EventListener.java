package app.listener;

import android.os.Bundle;

/** Receives the analytics events the app logs. */
public interface EventListener {
    void logEvent(String origin, String name, Bundle params);
}
