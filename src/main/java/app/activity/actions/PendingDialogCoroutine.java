/*
 * Refreshes the enhance-save screen's views and banner, and swaps a visible compare dialog for a
 * new panel. Like the other coroutine bodies here, it never suspends, so invoke runs it to
 * completion at once. The replacement panel is stored back in compareDialog, so a later run finds
 * it and replaces it in the same way.
 */
package app.activity.actions;

import android.app.Dialog;

import ads2.AppHelper;
import app.dialogs.PanelDialog;

import kotlin.ResultKt;

import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class PendingDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnhanceSaveActivity activity;

    public PendingDialogCoroutine(EnhanceSaveActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PendingDialogCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh instance bound to the given continuation runs each time, and its result is
        // ignored because the body cannot suspend.
        PendingDialogCoroutine coroutine = (PendingDialogCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        EnhanceSaveActivity screen = this.activity;
        // The views and banner are refreshed first, whether or not a dialog is replaced.
        screen.updateViewVisibility();
        screen.updateBannerAd();
        Dialog current = screen.compareDialog;
        // a dialog that is still showing is replaced by a fresh panel
        if (current != null && current.isShowing()) {
            AppHelper.dismissDialogSafely(screen.compareDialog);
            PanelDialog panel = new PanelDialog(screen);
            screen.compareDialog = panel;
            EnhanceSaveActions firstWrapper = new EnhanceSaveActions(screen, 4);
            EnhanceSaveActions secondWrapper = new EnhanceSaveActions(screen, 5);
            EnhanceSaveActions thirdWrapper = new EnhanceSaveActions(screen, 6);
            // Each button gets its own EnhanceSaveActions with a distinct mode before the panel is
            // shown, so the handlers are in place by the time it can be clicked.
            panel.onConfirm = firstWrapper;
            panel.onSkip = secondWrapper;
            panel.onDismiss = thirdWrapper;
            AppHelper.showDialogSafely(screen, panel);
        }

        return Unit.INSTANCE;
    }
}
