/*
 * Click handler for a SetupPageView that logs a view event through EventLogger with the view's
 * context and then dismisses it. Both values of kind lead to the same two steps.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.ads.callbacks.SetupPageView;
import app.analytics.AppConfig;
import app.analytics.EventLogger;
import ads2.AppHelper;

public final class DialogShareListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; kind 0 and every other value log one view event and then
     * dismiss.
     */
    public final int kind;
    public final SetupPageView dialog;

    public DialogShareListener(SetupPageView dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SetupPageView dialogInstance = this.dialog;
        if (kind == 0) {
            Context ctx = dialogInstance.getContext();
            int state = AppConfig.state;
            String key = AppHelper.decodeText("", "");
            // The event is sent before dismiss, so it is logged even if dismissing fails.
            EventLogger.logViewEvent(ctx, key, key);
            dialogInstance.dismiss();
        } else {
            Context ctx = dialogInstance.getContext();
            int state = AppConfig.state;
            String key = AppHelper.decodeText("", "");
            EventLogger.logViewEvent(ctx, key, key);
            dialogInstance.dismiss();
        }
    }
}
