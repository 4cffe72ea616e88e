/*
 * A click handler for a PanelDialog that chooses its action by actionType. Type 0 dismisses the
 * dialog and logs a rate event. If the dialog's listener is set, type 0 also sets the wrapped
 * MainActivity's action code to 100 and calls performAction on it. Any other type logs the rate
 * event, dismisses the dialog, shows an ActionDialog2 on the owner activity that shares the same
 * listener, and then logs a second rate event.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.analytics.EventLogger;
import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.MainActivity;
import app.dialog.ActionDialog2;
import app.tagged.TaggedWrapper;

public final class DialogPositiveClickListener implements View.OnClickListener {
    public final int actionType;

    public final PanelDialog dialog;

    public DialogPositiveClickListener(PanelDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                dialog.dismiss();

                Context context = dialog.getContext();

                String defaultEvent = EventLogger.defaultEvent;

                String label = AppHelper.decodeText(
                        "",
                        ""
                );

                // The same decoded label fills both text arguments.
                EventLogger.logIfValid(
                        context,

                        EventLogger.rateEvent,

                        label,

                        label
                );


                // listener is cast to TaggedWrapper and its value to MainActivity, so any other
                // type throws ClassCastException.
                TaggedWrapper wrapper = (TaggedWrapper) dialog.listener;

                if (wrapper != null) {

                    MainActivity activity = (MainActivity) wrapper.value;

                    int index = 100;
                    // actionCode is set before performAction, so performAction sees 100.
                    activity.actionCode = index;

                    activity.performAction();

                }
                break;
            }
            case 1:
            default: {
                Context context = dialog.getContext();

                String defaultEvent = EventLogger.defaultEvent;

                String label = AppHelper.decodeText(
                        "",
                        ""
                );

                String rateEvent = EventLogger.rateEvent;

                EventLogger.logIfValid(
                        context,

                        rateEvent,

                        label,

                        label
                );

                dialog.dismiss();


                // The new dialog is built from the panel's owner activity rather than its context,
                // and a reference to it is stored in the panel's extra field.
                ActionDialog2 actionDialog =
                        new ActionDialog2(
                                dialog.getOwnerActivity(), 1
                        );

                dialog.extra = actionDialog;

                // Passing the panel's listener on lets the new dialog reach the same wrapped
                // activity.
                actionDialog.hostActivity =
                        (TaggedWrapper) dialog.listener;

                AppHelper.showDialogSafely(
                        dialog.getOwnerActivity(),
                        actionDialog
                );

                String closeLabel = AppHelper.decodeText(
                        "",
                        ""
                );

                // The second event is logged after the new dialog is shown, using the panel's
                // context.
                EventLogger.logIfValid(
                        dialog.getContext(),

                        rateEvent,

                        closeLabel,

                        closeLabel
                );
                break;
            }
        }
    }
}
