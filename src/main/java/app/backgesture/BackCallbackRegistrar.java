/*
 * Keeps at most one back callback registered with a view's OnBackInvokedDispatcher and remembers
 * it in backCallback. That field lets repeat registrations be skipped and lets unregisterCallback
 * remove the callback later.
 */
package app.backgesture;

import app.color.BackInvokedCallbackImpl;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistrar {
    public OnBackInvokedCallback backCallback;

    public OnBackInvokedCallback createBackCallback(BackProgressListener listener) {
        Objects.requireNonNull(listener);
        return new BackInvokedCallbackImpl(listener, 1);
    }

    /**
     * isSwitching picks priority 1000000 over 0. The method returns without registering when a
     * callback is already held or when the view has no dispatcher.
     */
    public void registerCallback(BackProgressListener listener, View rootView, boolean isSwitching) {
        if (backCallback != null) {
            return;
        }

        OnBackInvokedDispatcher dispatcher = rootView.findOnBackInvokedDispatcher();

        if (dispatcher == null) {
            return;
        }

        backCallback = this.createBackCallback(listener);
        dispatcher.registerOnBackInvokedCallback(isSwitching ? 1000000 : 0, backCallback);
    }

    public void unregisterCallback(View rootView) {
        OnBackInvokedDispatcher dispatcher = rootView.findOnBackInvokedDispatcher();

        if (dispatcher == null) {
            return;
        }

        // backCallback is cleared only when a dispatcher was found; otherwise it stays set, and
        // later registerCallback calls keep returning early.
        dispatcher.unregisterOnBackInvokedCallback(backCallback);
        backCallback = null;
    }
}
