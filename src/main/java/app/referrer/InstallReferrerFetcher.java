package app.referrer;

import android.content.Context;
import android.os.Bundle;

import Za.n_2;

import app.tasks.DbCallback;
import app.util3.SynchronizedLazy;
import kotlin.ResultKt;

import util.function.p_2;

import zb.u;

/**
 * Coroutine body that reads "install_referrer" from the store's response bundle and passes it to
 * UnreadCountRunnable.handleReferrer.
 */
public final class InstallReferrerFetcher extends gb.h_2 implements p_2 {
    public final DbCallback store;
    public final Context context;

    public InstallReferrerFetcher(DbCallback store, Context context, eb.c_2 continuation) {
        super(2, continuation);
        this.store = store;
        this.context = context;
    }

    @Override
    public final eb.c_2 create(Object obj, eb.c_2 continuation) {
        // Each run gets a fresh instance, so no state carries over between invocations.
        return new InstallReferrerFetcher(this.store, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InstallReferrerFetcher installReferrerFetcher = (InstallReferrerFetcher) create((u) obj, (eb.c_2) obj2);
        n_2 unit = n_2.a;
        // The result of invokeSuspend is discarded, and unit is always returned.
        installReferrerFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fb.a_2 suspended = fb.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        ResultKt.throwOnFailure(obj);
        try {
            String string = ((Bundle) this.store.getResponse().bundle).getString("install_referrer");
            // A missing referrer becomes "", so handleReferrer never receives null.
            if (string == null) {
                string = "";
            }
            SynchronizedLazy lazyValue = UnreadCountRunnable.lazyValue;
            UnreadCountRunnable.handleReferrer(this.context, string);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return n_2.a;
    }
}
