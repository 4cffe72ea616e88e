/*
 * A click handler for an ActionDialog whose behaviour depends on actionType. A value of 0 only
 * dismisses the dialog. Any other value logs a keyed event against the dialog's target, runs the
 * Function0 stored in the dialog's payload if one is present, and then dismisses the dialog.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;
import app.analytics.EventLogger;
import ads2.AppHelper;
import app.dialog.ActionDialog;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int actionType;

    public final ActionDialog dialog;

    public DialogActionClickListener(ActionDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
            default:
                ActionDialog dialogObject = dialog;


                // target is cast to Context, and the event is logged before the callback so it is
                // recorded even if the callback throws.
                EventLogger.logKeyed(
                        (Context) dialogObject.target,


                        AppHelper.decodeText(
                                "",
                                ""
                        ),
                        AppHelper.decodeText(
                                "",
                                ""
                        )
                );


                // payload is cast to Function0, so a payload of any other type throws
                // ClassCastException.
                Function0 resultCallback =
                        (Function0) dialogObject.payload;

                if (resultCallback != null) {
                    resultCallback.invoke();
                }

                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                dialogObject.dismiss();
                break;
        }
    }
}
