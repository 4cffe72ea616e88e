/*
 * Connects the buttons of an OptionDialog to dismissal, with the behaviour chosen by the mode the
 * dialog passes in.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import ads2.ClickGuard;
import app.analytics.AppConfig;
import app.analytics.EventLogger;
import ads2.AppHelper;
import app.junk.LogFormatter;

/**
 * Button listener of {@link OptionDialog}: mode 0 runs the click guard,
 * closes the dialog and logs an event; any other mode only closes it.
 */
public final class DismissClickListener implements View.OnClickListener {

    private final int mode;
    private final OptionDialog dialog;

    public DismissClickListener(OptionDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        OptionDialog optionDialog = this.dialog;

        switch (this.mode) {
            case 0:
            {
                // A tap that ClickGuard reports as too fast for this view ID is ignored entirely,
                // so the dialog stays open.
                boolean clicked = ClickGuard.isFastClick(v.getId());
                if (!clicked) {
                    // Logged with the dialog's stored context before dismissal; the event below
                    // uses getContext afterwards.
                    LogFormatter.logOpen(optionDialog.context);
                    optionDialog.dismiss();
                    Context ctx = optionDialog.getContext();
                    int flags = AppConfig.flags;
                    String eventName = AppHelper.decodeText("", "");
                    EventLogger.logIfValid(ctx, EventLogger.rateEvent, eventName, eventName);
                }
                return;
            }
            default:
                optionDialog.dismiss();
        }
    }
}
