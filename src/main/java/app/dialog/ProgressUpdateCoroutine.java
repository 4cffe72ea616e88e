/*
 * Coroutine body that pushes one progress value into a RecoveryProgressDialog. It passes the value
 * and the dialog's total to sendProgress and also sets the value on the progress bar directly. It
 * has no suspension point, so each run finishes in a single invokeSuspend call.
 */
package app.dialog;

import kotlin.ResultKt;

import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RecoveryProgressDialog dialog;
    public final int progress;

    public ProgressUpdateCoroutine(RecoveryProgressDialog dialog, int progress, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation, carrying the same dialog
        // and progress.
        return new ProgressUpdateCoroutine(this.dialog, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressUpdateCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure, before any dialog state is
        // touched.
        ResultKt.throwOnFailure(result);
        RecoveryProgressDialog owner = this.dialog;
        int totalItem = owner.totalCount;
        int progress = this.progress;
        owner.sendProgress(progress, totalItem);
        CustomProgressBar bar = owner.progressBar;
        // The bar may be null; the message sent above still carries the value.
        if (bar != null) {
            bar.setProgress(progress);
        }

        if (owner.countDownTimer == null) {
            return null;
        }

        return Unit.INSTANCE;
    }
}
