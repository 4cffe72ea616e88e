/*
 * Coroutine body, as a resumable state machine, that starts billing loading for the adjust-billing
 * screen. On first entry it returns early if the activity is gone. It then sets isAccessed,
 * reports an event and switches to the IO dispatcher to run BillingLoadSuspendTask on the same
 * activity. A missing navController before or after the report resets isAccessed to false and ends
 * the task. Stage 1 is the resume point once that load has finished.
 */
package app.billing2;

import kotlin.Unit;

import ads2.AppHelper;

import app.analytics.FeatureEventReporter;

import kotlin.ResultKt;

import melbenex.photosrecovery.allrecovery.ui.act.billing.AdjustBillingActivity;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AdjustBillingSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 on first entry and 1 after suspending in withContext. Any other value throws
     * IllegalStateException.
     */
    public int stage;
    public final AdjustBillingActivity activity;

    public AdjustBillingSuspendTask(AdjustBillingActivity adjustBillingActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = adjustBillingActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance, so every coroutine has its own stage counter.
        return new AdjustBillingSuspendTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Entry used by coroutine builders. It casts the scope and continuation, creates a new
        // task and runs it from stage 0.
        return ((AdjustBillingSuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.stage;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Rethrows if the coroutine was started with a failure result.
                ResultKt.throwOnFailure(obj);
                AdjustBillingActivity adjustBillingActivity = this.activity;
                // Leaves all state untouched when the activity is already gone.
                if (AppHelper.isActivityGone(adjustBillingActivity)) {
                    return unit;
                }
                adjustBillingActivity.isAccessed.set(true);
                if (adjustBillingActivity.navController == null) {
                    adjustBillingActivity.isAccessed.set(false);
                    return unit;
                }
                FeatureEventReporter.reportEvent(adjustBillingActivity, AppHelper.decodeText("", ""));
                if (adjustBillingActivity.navController == null) {
                    adjustBillingActivity.isAccessed.set(false);
                    return unit;
                }
                // The stage is set before the suspending call, so a resumed invocation lands in
                // case 1 instead of repeating the setup and the event report.
                this.stage = 1;
                CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
                // If withContext suspends, the COROUTINE_SUSPENDED marker goes back to the caller.
                // If it does not, the load completed inline and control falls through to return
                // Unit.
                if (BuildersKt.withContext(Dispatchers.getIO(), new BillingLoadSuspendTask(adjustBillingActivity, null), this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                // Resumed after the IO load. Only a failure result needs handling here, and
                // isAccessed is left set.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException(AppHelper.decodeText("", ""));
        }
        return unit;
    }
}
