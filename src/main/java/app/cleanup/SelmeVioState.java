package app.cleanup;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import ads2.Logger2;
import app.clean2.CleanSessionViewModel;
import ads2.AppHelper;
import app.dialogs.DestroyableLifecycleOwner;
import app.listeners.TrackerListener;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the deep-clean scan on a single background thread.
 */
public final class SelmeVioState extends AppConfig {

    public final String logTag = AppHelper.decodeText("", "");

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public long totalSize;

    public final Handler handler = new Handler();

    public final CopyOnWriteArraySet<TrackerListener> listeners = new CopyOnWriteArraySet<>();

    public CleanSessionViewModel scanTask;

    public DestroyableLifecycleOwner lifecycle = new DestroyableLifecycleOwner();

    /**
     * Resets the phase, marks the running session finished and posts the follow-up task.
     */
    public final void stop() {
        String message = AppHelper.decodeText("", "");
        Logger2.log(this.logTag, message);

        this.phase = 0;
        CleanSessionViewModel info = this.scanTask;
        if (info != null) {
            info.finished = true;
            this.scanTask = null;
        }

        SelmeVioTask notifyTask = new SelmeVioTask(this, 1);
        this.handler.post(notifyTask);
    }

    /**
     * Starts the scan on the executor unless the phase is 10.
     */
    public final void startCleanTask() {
        if (this.phase != 10) {
            // Replace the previous lifecycle owner with a fresh, started one
            DestroyableLifecycleOwner prev = this.lifecycle;
            if (prev != null) {
                try {
                    prev.markDestroyed();
                } catch (Throwable ignored) {
                }
            }

            DestroyableLifecycleOwner fresh = new DestroyableLifecycleOwner();
            this.lifecycle = fresh;
            if (!fresh.destroyed) {
                try {
                    fresh.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    fresh.destroyed = false;
                } catch (IllegalStateException e) {
                    e.fillInStackTrace();
                }
            }

            DestroyableLifecycleOwner active = this.lifecycle;
            if (!active.destroyed) {
                try {
                    active.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                } catch (IllegalStateException e) {
                    e.fillInStackTrace();
                }
            }

            String started = AppHelper.decodeText("", "");
            Logger2.log(this.logTag, started);

            SelmeVioTask scan = new SelmeVioTask(this, 0);
            this.executor.execute(scan);
            return;
        }
        String message = AppHelper.decodeText("", "");
        Logger2.log(this.logTag, message);
    }

    /** Size found so far by the running scan. */
    public long progress;
    /** Told of the deep clean's progress (size found, stage, done): the set register() and begin() fill. */
    public final CopyOnWriteArraySet progressListeners = super.listeners;
}
