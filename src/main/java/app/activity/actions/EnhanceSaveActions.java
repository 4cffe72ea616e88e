/*
 * Maps a kind number to an action on the save screen. Kind 0 closes the activity, 1 and 4 call
 * checkStorageAndRecover, 2 and 5 call startPurchaseFlow, and 3 or any other value closes it.
 * Every kind except 0 also passes compareDialog to AppHelper.addDialogAsFragment. invoke always
 * returns Unit.
 */
package app.activity.actions;

import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;
import kotlin.jvm.functions.Function0;
import launcher.Logger2;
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

        // The order differs by kind. Kinds 1, 2, 4 and 5 run their action before
        // addDialogAsFragment, while 3 and the default add the dialog first and then finish. For
        // example, kind 4 calls checkStorageAndRecover and then adds compareDialog.
        switch (this.kind) {
            case 0:
                Logger2 logger = EnhanceSaveActivity.launcher;
                // Kind 0 finishes without touching compareDialog.
                activity.finish();
                break;
            case 1:
                Logger2 logger2 = EnhanceSaveActivity.launcher;
                activity.checkStorageAndRecover();
                AppHelper.addDialogAsFragment(activity, activity.compareDialog);
                break;
            case 2:
                Logger2 logger3 = EnhanceSaveActivity.launcher;
                activity.startPurchaseFlow();
                AppHelper.addDialogAsFragment(activity, activity.compareDialog);
                break;
            case 3:
                AppHelper.addDialogAsFragment(activity, activity.compareDialog);
                activity.finish();
                break;
            case 4:
                Logger2 logger4 = EnhanceSaveActivity.launcher;
                activity.checkStorageAndRecover();
                AppHelper.addDialogAsFragment(activity, activity.compareDialog);
                break;
            case 5:
                Logger2 logger5 = EnhanceSaveActivity.launcher;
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
