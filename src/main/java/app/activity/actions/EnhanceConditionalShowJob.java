/*
 * Calls the activity's recoveryHelper to start recovery of its sourceItem when the flag passed at
 * construction is true; with false it does nothing. It never suspends, so the work finishes within
 * the first invokeSuspend call. No activity-gone check is made before startRecovery.
 */
package app.activity.actions;

import kotlin.coroutines.Continuation;
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

/**
 * Coroutine task that starts recovery when its flag is set.
 */
public final class EnhanceConditionalShowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only decides whether startRecovery is called; nothing in this class shows an ad.
     */
    public final boolean showInterstitial;
    public final EnhanceActivity activity;

    public EnhanceConditionalShowJob(boolean showInterstitial, EnhanceActivity activity, Continuation continuation) {
        super(2, continuation);
        this.showInterstitial = showInterstitial;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new EnhanceConditionalShowJob(this.showInterstitial, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EnhanceConditionalShowJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        if (this.showInterstitial) {
            // The activity is passed both as context and through its sourceItem, and the third
            // argument is null.
            this.activity.recoveryHelper.startRecovery(this.activity, this.activity.sourceItem, null);
        }

        return Unit.INSTANCE;
    }
}
