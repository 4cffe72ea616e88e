/*
 * Both indices log rateEvent with one decoded label passed as both values, then dismiss
 * ActionDialog2. They differ only in how they use the MainActivity wrapped in the dialog's
 * hostActivity: index 0 calls onDialogClosed, and any other index sets pendingAction to 100 and
 * calls runPendingAction.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import app.analytics.EventLogger;
import app.core.TextCodec;
import app.dialog.ActionDialog2;
import app.tagged.TaggedWrapper;
import melbenex.photosrecovery.allrecovery.MainActivity;

/**
 * Handles the {@link ActionDialog2} buttons: logs the click, closes the dialog and notifies {@link MainActivity}.
 */
public final class RatingClickListener implements View.OnClickListener {
    public final int index;
    public final ActionDialog2 owner;

    public RatingClickListener(ActionDialog2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                ActionDialog2 dialog = this.owner;
                Context context = dialog.getContext();
                String defaultEvent = EventLogger.defaultEvent;
                String label = TextCodec.decodeText("", "");
                EventLogger.logIfValid(context, EventLogger.rateEvent, label, label);
                dialog.dismiss();
                // hostActivity is cast to TaggedWrapper and its value to MainActivity; a null
                // wrapper skips the notification, but a wrapper holding anything else throws
                // ClassCastException.
                TaggedWrapper wrapper = (TaggedWrapper) dialog.hostActivity;
                if (wrapper != null) {
                    ((MainActivity) wrapper.value).onDialogClosed();
                }
                break;
            }
            default: {
                ActionDialog2 dialog = this.owner;
                Context context = dialog.getContext();
                String defaultEvent = EventLogger.defaultEvent;
                String label = TextCodec.decodeText("", "");
                EventLogger.logIfValid(context, EventLogger.rateEvent, label, label);
                dialog.dismiss();
                TaggedWrapper wrapper = (TaggedWrapper) dialog.hostActivity;
                if (wrapper != null) {
                    MainActivity mainActivity = (MainActivity) wrapper.value;
                    // pendingAction is set before runPendingAction is called, not after.
                    mainActivity.pendingAction = 100;
                    mainActivity.runPendingAction();
                }
                break;
            }
        }
    }
}
