/*
 * Click handler for OptionDialog buttons. Kind 0 first asks ClickGuard whether the clicked view id
 * is blocked; if it is not, it logs the open through LogFormatter, dismisses the dialog and sends
 * a rate event. Any other kind only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import ads2.ClickGuard;
import app.analytics.AppConfig;
import app.analytics.EventLogger;
import ads2.AppHelper;
import app.junk.LogFormatter;

public final class DialogActionListener implements View.OnClickListener {
    public final int kind; // 0 = record, dismiss and log; any other value = dismiss only
    public final OptionDialog dialog;

    public DialogActionListener(OptionDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OptionDialog dialogInstance = this.dialog;
        if (kind == 0) {
            // When ClickGuard reports the id as blocked, the click does nothing at all, not even
            // dismiss.
            if (!ClickGuard.isBlocked(view.getId())) {
                LogFormatter.logOpen(dialogInstance.context);
                dialogInstance.dismiss();
                // The context is read after dismiss, so the rate event is logged with the dialog's
                // context even though the dialog is no longer showing.
                Context ctx = dialogInstance.getContext();
                int state = AppConfig.state;
                String key = AppHelper.decodeText("", "");
                EventLogger.logIfValid(ctx, EventLogger.rateEvent, key, key);
            }
        } else {
            dialogInstance.dismiss();
        }
    }
}
