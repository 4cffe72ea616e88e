/*
 * Wraps a dismissal step of a RecoveryProgressDialog as a Kotlin no-argument function, so it can
 * be passed where a Function0 is expected; invoke returns Unit in every mode.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import ads2.AppHelper;
import app.billing.BillingRepositoryHolder;
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 closes the confirm dialog; any other mode closes both dialogs and
 * finishes an {@link EnhanceActivity} host once billing is ready.
 */
public final class ActionInvoker implements Function0 {

    private final int mode;
    private final RecoveryProgressDialog owner;

    public ActionInvoker(RecoveryProgressDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                AppHelper.dismissDialogSafely(owner.actionDialog);
                return Unit.INSTANCE;
            }
            default: {
                RecoveryProgressDialog progressDialog = owner;

                // The active flag is cleared before either dialog is dismissed.
                progressDialog.active = false;
                Dialog confirmDialog = progressDialog.actionDialog;
                AppHelper.dismissDialogSafely(confirmDialog);
                AppHelper.dismissDialogSafely(progressDialog);

                Activity from = progressDialog.activity;
                // Any other host, or an EnhanceActivity while billing is not ready, stays open
                // after both dialogs close.
                if (from instanceof EnhanceActivity) {
                    boolean ready = BillingRepositoryHolder.repository.isBillingReady();
                    if (ready) {
                        from.finish();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

}
