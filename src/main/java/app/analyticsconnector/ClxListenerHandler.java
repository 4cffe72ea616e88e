package app.analyticsconnector;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.work.AudioSinkState;

/** Forwards the measurement events of the "clx" origin to its listener. */
public final class ClxListenerHandler {
    public final AppMeasurementSdk sdk;
    public final AudioSinkState listener;

    public ClxListenerHandler(AppMeasurementSdk sdk, AudioSinkState listener) {
        this.sdk = sdk;
        this.listener = listener;
    }
}
