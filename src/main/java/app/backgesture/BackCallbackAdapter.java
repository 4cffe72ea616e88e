/*
 * Adapts platform back-animation callbacks to a BackProgressListener and wraps each BackEvent in a
 * BackEventCompat. Start, progress and cancel are forwarded only while the registrar's
 * backCallback is set, so gesture events that arrive after unregisterCallback has cleared it are
 * dropped.
 */
package app.backgesture;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

public final class BackCallbackAdapter implements OnBackAnimationCallback {

    public final BackCallbackRegistrar callbackHolder;
    public final BackProgressListener listener;

    public BackCallbackAdapter(BackCallbackRegistrar callbackHolder, BackProgressListener listener) {
        this.callbackHolder = callbackHolder;
        this.listener = listener;
    }

    @Override
    public final void onBackCancelled() {
        if (this.callbackHolder.backCallback != null) {
            listener.onBackCancelled();
        }
    }

    @Override
    public final void onBackInvoked() {
        // Unlike the other three callbacks, this one is not gated on backCallback, so a back press
        // completes even after the registrar has been cleared.
        listener.onBackInvoked();
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        if (this.callbackHolder.backCallback != null) {
            BackEventCompat event = new BackEventCompat(backEvent);
            listener.onBackProgressed(event);
        }
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        if (this.callbackHolder.backCallback != null) {
            BackEventCompat event = new BackEventCompat(backEvent);
            listener.onBackStarted(event);
        }
    }
}
