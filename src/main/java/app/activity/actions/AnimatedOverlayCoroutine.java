/*
 * Shows a percent dialog on the enhance-save screen from a Kotlin coroutine body that has no
 * suspension points. create copies the screen, ratio and style into a fresh instance for each
 * launch. invoke runs that instance's invokeSuspend straight through with Unit. invokeSuspend
 * rethrows any failed result, then hands the dialog to AppHelper.showDialogSafely.
 */
package app.activity.actions;

import ads2.AppHelper;
import app.dialog.PercentDialog;

import kotlin.ResultKt;

import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class AnimatedOverlayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnhanceSaveActivity activity;
    public final float ratio;
    public final int style;

    public AnimatedOverlayCoroutine(EnhanceSaveActivity activity, float ratio, int style, Continuation completion) {
        // Arity 2 tells SuspendLambda that the body takes a scope and a continuation.
        super(2, completion);
        this.activity = activity;
        this.ratio = ratio;
        this.style = style;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        float ratio = this.ratio;
        int style = this.style;
        return new AnimatedOverlayCoroutine(this.activity, ratio, style, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance per call keeps each run's continuation separate, and because
        // invokeSuspend never suspends, its return value can be ignored and Unit returned.
        AnimatedOverlayCoroutine coroutine = (AnimatedOverlayCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here so that no dialog is shown for a cancelled or failed
        // start.
        ResultKt.throwOnFailure(result);
        float ratio = this.ratio;
        int style = this.style;
        EnhanceSaveActivity screen = this.activity;
        AppHelper.showDialogSafely(screen, new PercentDialog(screen, style, ratio));
        return Unit.INSTANCE;
    }
}
