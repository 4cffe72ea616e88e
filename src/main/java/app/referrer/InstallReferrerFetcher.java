/*
 * Coroutine body, built as a two-argument SuspendLambda, that reads the "install_referrer" string
 * from the Bundle in the store's response and passes it, with the captured context, to
 * UnreadCountRunnable.handleReferrer. create makes a fresh instance sharing store and context,
 * invoke runs it straight away, and invokeSuspend does the work without ever suspending. A null
 * referrer becomes an empty string. Any failure is printed and swallowed, so the coroutine always
 * finishes with Unit.
 */
package app.referrer;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;

import app.tasks.DbCallback;
import app.util3.SynchronizedLazy;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class InstallReferrerFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DbCallback store;
    public final Context context;

    public InstallReferrerFetcher(DbCallback store, Context context, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InstallReferrerFetcher(this.store, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept; create uses only the continuation.
        InstallReferrerFetcher installReferrerFetcher = (InstallReferrerFetcher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never returns COROUTINE_SUSPENDED, so invoke can return Unit directly.
        installReferrerFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if a failure Result was resumed into the coroutine; a fresh start passes Unit.
        ResultKt.throwOnFailure(obj);
        try {
            String string = ((Bundle) this.store.getResponse().bundle).getString("install_referrer");
            if (string == null) {
                string = "";
            }
            SynchronizedLazy lazyValue = UnreadCountRunnable.lazyValue;
            UnreadCountRunnable.handleReferrer(this.context, string);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
