package app.analytics3;

import app.analyticsconnector.ClxListenerHandler;
import app.analyticsconnector.EventFilter;
import app.analyticsconnector.FiamListenerHandler;
import app.common.Logger2;
import app.work.AudioSinkState;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsBridge implements AnalyticsListener {
    public static volatile AnalyticsBridge instance;

    public final AppMeasurementSdk sdk;
    public final ConcurrentHashMap listeners;

    public AnalyticsBridge(AppMeasurementSdk sdk) {
        Preconditions.h(sdk);
        this.sdk = sdk;
        this.listeners = new ConcurrentHashMap();
    }

    public final void logEvent(String origin, String name, Bundle params) {
        if (!EventFilter.blockedOrigins.contains(origin) && EventFilter.paramsAllowed(params, name)
                && EventFilter.eventAllowed(origin, name, params)) {
            if ("clx".equals(origin) && "_ae".equals(name)) {
                params.putLong("_r", 1L);
            }
            sdk.a.zzi(origin, name, params);
        }
    }

    @Override
    public final Logger2 registerListener(AudioSinkState audioSink, String event2) {
        if (!EventFilter.blockedOrigins.contains(event2)) {
            if (event2.isEmpty() || !listeners.containsKey(event2) || listeners.get(event2) == null) {
                Object obj = null;
                if (event2.equals("fiam")) {
                    AppMeasurementSdk sdk = this.sdk;
                    obj = new FiamListenerHandler(sdk, audioSink);
                } else if (event2.equals("clx")) {
                    AppMeasurementSdk sdk = this.sdk;
                    obj = new ClxListenerHandler(sdk, audioSink);
                }
                if (obj != null) {
                    listeners.put(event2, obj);
                    return new Logger2(24);
                }
            }
        }
        return null;
    }
}
