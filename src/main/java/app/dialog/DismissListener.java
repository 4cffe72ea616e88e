/*
 * Routes a dialog's dismissal to whichever owner built the listener. Mode 0 goes to a
 * RecoveryProgressDialog, modes 1 and 4 to a DismissCallback, mode 2 to a billing screen and mode
 * 3 to the vault-select screen. Every other mode goes to the host of an ActionDialog2. The target
 * is stored as Object and cast in onDismiss, so it must match the mode or a ClassCastException
 * follows.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import app.billing2.BillingBaseActivity;
import app.callback.ActionHost;
import app.callback.DismissCallback;
import app.rate.RippleDialog;
import util.ContextUtils;
import app.work.AudioSinkState;

import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity;

/**
 * Dismiss listener shared by several dialogs; {@code mode} selects the
 * host the target object belongs to.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    private final int mode;
    private final Object target;

    public DismissListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
            {
                RecoveryProgressDialog progressDialog = (RecoveryProgressDialog) this.target;
                progressDialog.scheduleDismiss();
                return;
            }
            case 1:
            {
                // The showing flag is cleared even when the callback is null.
                ContextUtils.dialogShowing = false;
                DismissCallback callback = (DismissCallback) target;
                if (callback != null) {
                    callback.onDismiss();
                }
                return;
            }
            case 2:
            {
                BillingBaseActivity activity = (BillingBaseActivity) target;
                // The refresh runs once, because needsRefresh is cleared after it; trial flows
                // skip it and leave the flag set.
                if (!activity.isTrialFlow && activity.needsRefresh) {
                    activity.startProgressAnimation();
                    activity.needsRefresh = false;
                }
                return;
            }
            case 3: {
                VaultSelectActivity activity = (VaultSelectActivity) target;
                View view = activity.actionButton;
                if (view != null) {
                    // Makes the action button clickable again once the dialog is gone; a null
                    // button is skipped.
                    view.setClickable(true);
                }
                return;
            }
            case 4:
            {
                // In this mode the callback comes from the RippleDialog's listener state rather
                // than from the target itself.
                AudioSinkState state = ((RippleDialog) target).listener;

                ContextUtils.rippleDialogShowing = false;
                DismissCallback callback = (DismissCallback) state.callback;
                if (callback != null) {
                    callback.onDismiss();
                }
                return;
            }
        }
        // Reached for any mode not matched above; the dialog's host must implement ActionHost.
        ActionDialog2 actionDialog = (ActionDialog2) this.target;
        ActionHost host = (ActionHost) actionDialog.hostActivity;
        host.onDialogDismissed();
    }
}
