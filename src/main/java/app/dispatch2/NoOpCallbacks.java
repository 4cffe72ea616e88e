/*
 * Shared singleton whose onEvent, onStart and onStop callbacks each do nothing.
 */
package app.dispatch2;

import playback.Event;

public final class NoOpCallbacks {
    public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();

    public final void onEvent(Event event) {
    }

    public final void onStart() {
    }

    public final void onStop() {
    }
}
