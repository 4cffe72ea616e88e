package app.activity.actions;

import android.view.View;

import app.analytics.FailureReporter;
import app.billing.BillingRepositoryHolder;
import ads2.ClickGuard;
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;
import logging.SaveLogger;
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
                SaveLogger logger = EnhanceSaveActivity.LOGGER;
                activity.showCompareDialog();
                break;
            case 1:
                SaveLogger logger2 = EnhanceSaveActivity.LOGGER;
                if (!ClickGuard.isRapidClick(v.getId())) {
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
                SaveLogger logger3 = EnhanceSaveActivity.LOGGER;
                if (!ClickGuard.isRapidClick(v.getId(), 2000L)) {
                    FailureReporter failureReporter = FailureReporter.INSTANCE;
                    failureReporter.send(activity, StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""));
                    activity.checkStorageAndRecover();
                }
                break;
        }
    }
}
