/*
 * Waits delayMillis, then dismisses the enhance activity's dialog and shows the enhance-failed
 * toast, with no further condition. It runs as a suspend lambda whose label records whether the
 * wait has already happened. create copies the delay and the activity into a fresh instance for
 * each launch.
 */
package app.activity.actions;

import melbenex.photosrecovery.allrecovery.R;
import ads2.AppHelper;
import kotlin.coroutines.Continuation;
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import text.StringDecoder;
import kotlin.Unit;

/**
 * Coroutine task that, after a delay, dismisses the dialog and shows a message.
 */
public final class EnhanceDelayedNotifyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 means the wait has not started; 1 means the coroutine is re-entering after it; other
     * values throw.
     */
    public int label;
    public final long delayMillis;
    public final EnhanceActivity activity;

    public EnhanceDelayedNotifyJob(long delayMillis, EnhanceActivity activity, Continuation continuation) {
        super(2, continuation);
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new EnhanceDelayedNotifyJob(this.delayMillis, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EnhanceDelayedNotifyJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            // When delay suspends, its COROUTINE_SUSPENDED marker goes back to the caller, and the
            // steps below run on the later re-entry with label 1. A delayMillis of 0 or less
            // returns without suspending, so the code falls straight through.
            if (DelayKt.delay(this.delayMillis, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (state != 1) {
            throw new IllegalStateException(StringDecoder.decodeText("", ""));
        } else {
            ResultKt.throwOnFailure(result);
        }

        // Unlike EnhanceAdShowJob, no activity-gone, paused or reload check precedes the two calls
        // below; they run once the wait ends.
        EnhanceActivity activity = this.activity;

        //  Clean up UI after the delay
        AppHelper.dismissDialogSafely(activity.cachedState);
        AppHelper.showInfoIconToast(activity, activity.getString(R.string.enhance_failed));

        return Unit.INSTANCE;
    }
}
