/*
 * Handles the buttons of an ActionDialog2 shown on the deleted-contacts screen. Every mode
 * dismisses the dialog first. Mode 0 then logs an event, mode 1 does nothing more, and any other
 * mode logs the event and starts a progress task over the selected contacts. The host is reached
 * through the dialog's hostActivity, cast to YearSelectListener, whose target must be a
 * ContactDeletedActivity.
 */
package app.dialog;

import android.view.View;

import app.analytics.AnalyticsConstants;
import ads2.AppHelper;
import app.dialogs.ProgressTaskDialog;
import picker.YearSelectListener;

import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;

import java.util.ArrayList;

public final class ContactDeleteClickListener implements View.OnClickListener {

    private final int mode;
    private final ActionDialog2 dialog;

    public ContactDeleteClickListener(ActionDialog2 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ActionDialog2 d = this.dialog;
        switch (this.mode) {
            case 0:
                d.dismiss();
                YearSelectListener result = (YearSelectListener) d.hostActivity;
                // With no host the dialog still closes, but nothing is logged.
                if (result != null) {
                    int flags = AnalyticsConstants.flags;
                    String eventName = AppHelper.decodeText("", "");
                    AnalyticsConstants.logEvent((ContactDeletedActivity) result.target, eventName, eventName);
                }
                return;
            case 1:
                d.dismiss();
                return;
            default:
                d.dismiss();
                YearSelectListener result1 = (YearSelectListener) d.hostActivity;
                if (result1 != null) {
                    int flags = AnalyticsConstants.flags;
                    String eventName = AppHelper.decodeText("", "");
                    ContactDeletedActivity activity = (ContactDeletedActivity) result1.target;
                    AnalyticsConstants.logEvent(activity, eventName, eventName);
                    ArrayList savedContacts = ContactDeletedActivity.savedContacts;
                    ArrayList selectedContacts = activity.getSelectedContacts();
                    // The new ProgressTaskDialog is stored in the activity's adHelper field as it
                    // is created and shown, and it receives the activity both as context and as
                    // its third argument.
                    ads2.AppHelper.showDialogSafely(activity, activity.adHelper = new ProgressTaskDialog(activity, selectedContacts, activity));
                }
        }
    }
}
