package app.analyticsconnector;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.work.AudioSinkState;

/** Forwards the measurement events of the "fiam" origin to its listener. */
public final class FiamListenerHandler {
    public final AppMeasurementSdk sdk;
    public final AudioSinkState listener;

    public FiamListenerHandler(AppMeasurementSdk sdk, AudioSinkState listener) {
        this.sdk = sdk;
        this.listener = listener;
    }
}
