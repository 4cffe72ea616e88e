/*
 * Handles taps on the save screen by kind. Kind 0 opens the compare dialog. Kind 1 reports an
 * event and starts the purchase flow. Any other kind reports an event and starts the storage check
 * and recovery. Kinds other than 0 are wrapped in ClickGuard, so a quick repeat tap on the same
 * view id does nothing.
 */
package app.activity.actions;

import android.view.View;

import app.analytics.FailureReporter;
import app.billing.BillingRepositoryHolder;
import ads2.ClickGuard;
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;
import launcher.Logger2;
import text.StringDecoder;

/**
 * View listeners for the save activity.
 */
public final class EnhanceSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final EnhanceSaveActivity activity;

    public EnhanceSaveClickListener(EnhanceSaveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EnhanceSaveActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Logger2 logger = EnhanceSaveActivity.launcher;
                activity.showCompareDialog();
                break;
            case 1:
                Logger2 logger2 = EnhanceSaveActivity.launcher;
                // This branch uses the one-argument ClickGuard check, while the default branch
                // passes an explicit 2000 ms window.
                if (!ClickGuard.isRapidClick(v.getId())) {
                    // The VIP check only picks which event FailureReporter sends;
                    // startPurchaseFlow runs in both cases.
                    if (BillingRepositoryHolder.repository.isVip()) {
                        FailureReporter failureReporter = FailureReporter.INSTANCE;
                        failureReporter.send(activity, StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""));
                    } else {
                        FailureReporter failureReporter = FailureReporter.INSTANCE;
                        failureReporter.send(activity, StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""));
                    }
                    activity.startPurchaseFlow();
                }
                break;
            default:
                Logger2 logger3 = EnhanceSaveActivity.launcher;
                if (!ClickGuard.isRapidClick(v.getId(), 2000L)) {
                    FailureReporter failureReporter = FailureReporter.INSTANCE;
                    failureReporter.send(activity, StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""));
                    activity.checkStorageAndRecover();
                }
                break;
        }
    }
}
