package app.activity.actions;

import android.app.Dialog;

import ads2.AppHelper;
import app.dialogs.PanelDialog;

import app.view.anim.F0_2;

import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;

public final class PendingDialogCoroutine extends gb.h_2 implements ob.p_2 {
    public final EnhanceSaveActivity activity;

    public PendingDialogCoroutine(EnhanceSaveActivity activity, eb.c_2 completion) {
        this.activity = activity;
        super(2, completion);
    }

    @Override
    public final eb.c_2 create(Object value, eb.c_2 completion) {
        return new PendingDialogCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        PendingDialogCoroutine coroutine = (PendingDialogCoroutine) this.create((zb.u) scope, (eb.c_2) completion);
        Za.n_2 unit = Za.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        F0_2.D(result);
        EnhanceSaveActivity screen = this.activity;
        screen.updateViewVisibility();
        screen.updateBannerAd();
        Dialog current = screen.compareDialog;
        // a dialog that is still showing is replaced by a fresh panel
        if (current != null && current.isShowing()) {
            AppHelper.dismissDialogSafely(screen.compareDialog);
            PanelDialog panel = new PanelDialog(screen);
            screen.compareDialog = panel;
            AppOpenAdWrapper firstWrapper = new AppOpenAdWrapper(screen, 4);
            AppOpenAdWrapper secondWrapper = new AppOpenAdWrapper(screen, 5);
            AppOpenAdWrapper thirdWrapper = new AppOpenAdWrapper(screen, 6);
            panel.primaryListener = firstWrapper;
            panel.secondaryListener = secondWrapper;
            panel.extraListener = thirdWrapper;
            AppHelper.showDialogSafely(screen, panel);
        }

        return Za.n_2.a;
    }
}
