/*
 * Relays ad callbacks to an optional AdCallbackRouter and records whether the ad is visible; every
 * event is logged, and closing or failing also clears MultiKindHolder's listeners.
 */
package app.billing.holder;

import android.content.Context;

import callback.AdCallback;
import app.ads.callbacks.AdCallbackRouter;
import ads2.AppHelper;
import app.utils.DebugLog;

public final class AdStateListener extends AdCallback {
    public AdCallbackRouter delegate;
    public String logTag;
    public boolean visible;

    @Override
    public final void onLoadStart(Context context) {
        DebugLog.logMessage(logTag, AppHelper.decodeText("", ""));
    }

    @Override
    public final void onClosed() {
        DebugLog.logMessage(logTag, AppHelper.decodeText("", ""));
        // delegate may be null; events are still logged and visibility is still tracked without
        // it.
        if (delegate != null) {
            delegate.onClosed();
        }
        visible = false;

        // Listeners are cleared on both close and failure, the two ways an ad ends here; prepare
        // and visibility changes leave them in place.
        MultiKindHolder.getInstance().clearListeners();
    }

    @Override
    public final void onImpression() {
        DebugLog.logMessage(logTag, AppHelper.decodeText("", ""));
    }

    @Override
    public final void onFailed(String reason) {
        DebugLog.logMessage(logTag, AppHelper.decodeText("", "") + reason);
        if (delegate != null) {
            delegate.onLoadFailed(reason);
        }

        MultiKindHolder.getInstance().clearListeners();
    }

    @Override
    public final void onPrepared(Context context) {
        DebugLog.logMessage(logTag, AppHelper.decodeText("", ""));
        if (delegate != null) {
            delegate.onPrepared(context);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        DebugLog.logMessage(logTag, AppHelper.decodeText("", ""));
        if (delegate != null) {
            delegate.onVisibilityChanged(visible);
        }
    }
}
