/*
 * Lifecycle observer that acts only for kind 5; every other kind ignores all events.
 */
package savedstate;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import melbenex.photosrecovery.allrecovery.PhotoApplication;

public final class SavedStateObserver implements LifecycleEventObserver {
    private final Object target;
    private final int kind;

    public SavedStateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (kind == 5) {
            // the process lifecycle: remember the last event and whether the app is on screen
            ((PhotoApplication) target).processLifecycle = event;
            // processLifecycle records every event, but only ON_START and ON_STOP change
            // appVisible. ON_RESUME, ON_PAUSE and the other events leave it as it was.
            if (event == Lifecycle.Event.ON_START) {
                PhotoApplication.appVisible = true;
            } else if (event == Lifecycle.Event.ON_STOP) {
                PhotoApplication.appVisible = false;
            }
        }
    }
}
