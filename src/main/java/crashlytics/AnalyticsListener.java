/*
 * Buffers crash-log events until an analytics provider is available, then moves logging onto a
 * live sink. log writes to state.sink and also keeps a copy while that sink is a
 * CrashlyticsLogSink. onProviderAvailable registers a listener, replays the kept events and swaps
 * in a new sink and runner. Both methods lock on the shared AnalyticsState, so an event logged
 * during the swap lands either in the replay or directly in the new sink.
 */
package crashlytics;

import app.analytics3.AnalyticsBridge;
import events.BundleEventListener;
import app.callback.LogEvent;
import app.logging.CrashlyticsLogSink;
import app.logging.LogSink;
import provider.AppConfig;
import provider.ProviderListener;
import app.recovery.ui.DeepLinkHandler;
import state.AnalyticsState;
import tasks.AnalyticsEventLogger;
import app.work.AudioSinkState;
import app.work.ButtonActionRunnable;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class AnalyticsListener implements LogSink, BundleEventListener, ProviderListener {
    public final AnalyticsState state;

    public AnalyticsListener(AnalyticsState state) {
        this.state = state;
    }

    @Override
    public void log(LogEvent event) {
        synchronized (this.state) {
            // Events are kept while the placeholder sink is active so they can be replayed later.
            if (this.state.sink instanceof CrashlyticsLogSink) {
                ((ArrayList<LogEvent>) this.state.pendingLogEvents).add(event);
            }
            ((LogSink) this.state.sink).log(event);
        }
    }

    @Override
    public void onProviderAvailable(AppConfig provider) {
        Log.isLoggable("FirebaseCrashlytics", 3);
        AnalyticsBridge analytics = (AnalyticsBridge) provider.get();
        AnalyticsEventLogger bridge = new AnalyticsEventLogger(analytics);
        AudioSinkState sinkState = new AudioSinkState(29, false);
        AnalyticsBridge analyticsImpl = analytics;
        Object registration = analyticsImpl.registerListener(sinkState, "clx");
        // Registration is tried under "clx" first and retried under "crash" only when that returns
        // null.
        if (registration == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            registration = analyticsImpl.registerListener(sinkState, "crash");
        }
        // If both attempts return null nothing changes: the placeholder sink stays and log keeps
        // buffering events.
        if (registration != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            DeepLinkHandler deepLinkHandler = new DeepLinkHandler();
            ButtonActionRunnable butactRunnable = new ButtonActionRunnable(bridge, TimeUnit.MILLISECONDS);
            synchronized (this.state) {
                // Replay everything collected before the provider arrived.
                for (LogEvent e : (ArrayList<LogEvent>) this.state.pendingLogEvents) {
                    deepLinkHandler.log(e);
                }
                sinkState.handler = deepLinkHandler;
                sinkState.runnable = butactRunnable;
                // After this swap the sink is no longer a CrashlyticsLogSink, so later events go
                // straight to the DeepLinkHandler without being buffered.
                this.state.sink = deepLinkHandler;
                this.state.runner = butactRunnable;
            }
        }
    }

    /**
     * Bundle events go to whichever runner is current, which is the ButtonActionRunnable once
     * registration has succeeded.
     */
    @Override
    public void onBundleEvent(Bundle message) {
        ((BundleEventListener) this.state.runner).onBundleEvent(message);
    }
}
