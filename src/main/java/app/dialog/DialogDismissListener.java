/*
 * Click handler for TextInputDialog. Every kind calls resetAndClose; kind 0 then also logs an
 * analytics event through AnalyticsConstants, using the dialog's context.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsConstants;
import ads2.AppHelper;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind; // 0 = close and log, any other value = close only
    public final TextInputDialog dialog;

    public DialogDismissListener(TextInputDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TextInputDialog dialogInstance = this.dialog;
        if (kind == 0) {
            // Closing comes first, so the event is logged only after the dialog has been reset.
            dialogInstance.resetAndClose();
            Context ctx = dialogInstance.getContext();
            int state = AnalyticsConstants.state;
            String key = AppHelper.decodeText("", "");
            AnalyticsConstants.logEvent(ctx, key, key);
        } else {
            dialogInstance.resetAndClose();
        }
    }
}
