package app.analytics3;

import android.os.Bundle;

import app.common.Logger2;
import app.work.AudioSinkState;

/** Logs analytics events for other libraries and lets them listen to events of one origin. */
public interface AnalyticsListener {
    void logEvent(String origin, String name, Bundle params);

    Logger2 registerListener(AudioSinkState listener, String origin);
}
