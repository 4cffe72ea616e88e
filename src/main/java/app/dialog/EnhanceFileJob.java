/*
 * Coroutine body that records a successful enhancement on RecoveryProgressDialog in one pass,
 * without suspending. It sets the enhanced flag, stores the ScanResultItem as the result, logs the
 * file's absolute path, sends a reporting event for the host and then calls finishTask.
 */
package app.dialog;

import ads2.Logger2;
import app.analytics.FailureReporter;
import ads2.AppHelper;
import app.storage.ScanResultItem;
import kotlin.ResultKt;

import java.io.File;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class EnhanceFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecoveryProgressDialog owner;
    public final ScanResultItem session;
    public final File file;

    public EnhanceFileJob(RecoveryProgressDialog owner, ScanResultItem session, File file, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.session = session;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept because the body never uses it.
        return new EnhanceFileJob(owner, session, file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EnhanceFileJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body has no suspension point, so there is no label to check. Any failure passed in
        // is rethrown before the owner is touched.
        ResultKt.throwOnFailure(obj);
        RecoveryProgressDialog enhanceTaskState = this.owner;
        enhanceTaskState.enhanced = true;
        // The owner is changed on whatever dispatcher this body is launched with, because nothing
        // here switches threads.
        enhanceTaskState.resultItem = this.session;
        Logger2.log(AppHelper.decodeText("", ""), " enhance success enhanceFile -> " + this.file.getAbsolutePath());
        FailureReporter.INSTANCE.getClass();
        String event = AppHelper.decodeText("", "");
        String detail = FailureReporter.withSubSuffix(AppHelper.decodeText("", ""));
        FailureReporter.send(enhanceTaskState.host, event, detail);
        enhanceTaskState.finishTask();
        return Unit.INSTANCE;
    }
}
