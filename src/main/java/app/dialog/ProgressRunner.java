/*
 * Coroutine body that EnhanceCoroutine launches on the main dispatcher. Its first pass switches to
 * the IO dispatcher with withContext and runs ProgressTicker with the same job and owner. This
 * keeps the progress pacing and its delays off the main thread while this coroutine waits. It uses
 * two labels: 0 for the first pass and 1 for the resumption after ProgressTicker ends.
 */
package app.dialog;

import ads2.AppHelper;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;

public final class ProgressRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public int state;
    public final CompletableJob channel;
    public final RecoveryProgressDialog owner;

    public ProgressRunner(CompletableJob channel, RecoveryProgressDialog owner, Continuation continuation) {
        super(2, continuation);
        this.channel = channel;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressRunner(channel, owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.state;
        if (label == 0) {
            ResultKt.throwOnFailure(obj);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            ProgressTicker progressTicker = new ProgressTicker(this.channel, this.owner, null);
            // Set before suspending, so the resumed call goes to the label 1 branch rather than
            // starting a second ticker.
            this.state = 1;
            if (BuildersKt.withContext(ioDispatcher, progressTicker, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (label != 1) {
                throw new IllegalStateException(AppHelper.decodeText("", ""));
            }
            // A failure inside ProgressTicker comes back here as a failed result and is rethrown.
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
