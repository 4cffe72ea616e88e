package app.activity.actions;

import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;
import kotlin.jvm.functions.Function0;
import logging.SaveLogger;
import kotlin.Unit;

/**
 * Action callbacks for EnhanceSaveActivity.
 */
public final class EnhanceSaveActions implements Function0 {
    public final int kind;
    public final EnhanceSaveActivity activity;

    public EnhanceSaveActions(EnhanceSaveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        EnhanceSaveActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;

        switch (this.kind) {
            case 0:
                SaveLogger logger = EnhanceSaveActivity.LOGGER;
                activity.finish();
                break;
            case 1:
                SaveLogger logger2 = EnhanceSaveActivity.LOGGER;
                activity.checkStorageAndRecover();
                AppHelper.addDialogAsFragment(activity, activity.compareDialog);
                break;
            case 2:
                SaveLogger logger3 = EnhanceSaveActivity.LOGGER;
                activity.startPurchaseFlow();
                AppHelper.addDialogAsFragment(activity, activity.compareDialog);
                break;
            case 3:
                AppHelper.addDialogAsFragment(activity, activity.compareDialog);
                activity.finish();
                break;
            case 4:
                SaveLogger logger4 = EnhanceSaveActivity.LOGGER;
                activity.checkStorageAndRecover();
                AppHelper.addDialogAsFragment(activity, activity.compareDialog);
                break;
            case 5:
                SaveLogger logger5 = EnhanceSaveActivity.LOGGER;
                activity.startPurchaseFlow();
                AppHelper.addDialogAsFragment(activity, activity.compareDialog);
                break;
            default:
                AppHelper.addDialogAsFragment(activity, activity.compareDialog);
                activity.finish();
                break;
        }

        return unit;
    }
}
