package app.activity.actions;

import melbenex.photosrecovery.allrecovery.R;
import ads2.AppHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;

// Keeps the loading dialog up for the rest of its one second, then reports that no ad loaded.
public final class RemainingDelayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final long delayMillis;
    public final EnhanceSaveActivity activity;

    public RemainingDelayCoroutine(long delayMillis, EnhanceSaveActivity activity, Continuation completion) {
        super(2, completion);
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemainingDelayCoroutine(this.delayMillis, this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RemainingDelayCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (DelayKt.delay(this.delayMillis, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        AppHelper.dismissDialogSafely(activity.cachedState);
        AppHelper.showInfoIconToast(activity, activity.getString(R.string.enhance_failed));
        return Unit.INSTANCE;
    }
}
