/*
 * Coroutine body that starts an enhancement run for RecoveryProgressDialog. On its first pass it
 * sends a reporting event for the owner's host activity, notes the start time and creates a fresh
 * CompletableJob. It then launches ProgressRunner on the main dispatcher with that job. Last, it
 * suspends in withContext on the IO dispatcher, running MediaScanListener with the owner, the
 * start time, the job and the progress coroutine's Job. ProgressTicker keeps its paced progress
 * going until that shared job completes. When resumed, the body only rethrows a failure from the
 * IO block and returns Unit.
 */
package app.dialog;

import app.analytics.FailureReporter;
import ads2.AppHelper;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;

public final class EnhanceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int state;
    public Object scope;
    public final RecoveryProgressDialog owner;

    public EnhanceCoroutine(RecoveryProgressDialog owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EnhanceCoroutine enhanceCoroutine = new EnhanceCoroutine(this.owner, continuation);
        // The scope passed to create is kept so the first pass can launch ProgressRunner as a
        // child of that scope.
        enhanceCoroutine.scope = obj;
        return enhanceCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EnhanceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.state;
        if (label == 0) {
            ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            FailureReporter reporter = FailureReporter.INSTANCE;
            RecoveryProgressDialog c = this.owner;
            androidx.appcompat.app.AppCompatActivity host = c.host;
            reporter.getClass();
            FailureReporter.send(host, AppHelper.decodeText("", ""),
                    FailureReporter.withSubSuffix(AppHelper.decodeText("", "")));
            long currentTimeMillis = System.currentTimeMillis();
            // The job has no parent and stays active until some code holding a reference completes
            // it. It is handed to both ProgressRunner and MediaScanListener.
            CompletableJob job = JobKt.Job(null);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            Job progressJob = BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ProgressRunner(job, c, null));
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            MediaScanListener mediaScanListener = new MediaScanListener(this.owner, currentTimeMillis, job, progressJob, null);
            // The label is set before suspending so that the resumed call takes the else branch
            // instead of starting a second run.
            this.state = 1;
            if (BuildersKt.withContext(ioDispatcher, mediaScanListener, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (label != 1) {
                throw new IllegalStateException(AppHelper.decodeText("", ""));
            }
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
