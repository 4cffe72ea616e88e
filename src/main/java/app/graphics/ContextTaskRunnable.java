/*
 * Packs a deferred call into a Runnable: the constructor stores a case number and two untyped
 * arguments, and run casts them to the types that case expects and makes a single call. Most cases
 * forward to static methods of InMobi media classes. Other cases apply a thread priority and
 * StrictMode policy before running a task, complete a result future from a Callable, close a scan
 * progress dialog and report its result, or notify session listeners. A case number paired with
 * arguments of the wrong types fails only when run executes, with a ClassCastException.
 */
package app.graphics;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.net.Uri;
import android.os.StrictMode;
import android.view.WindowInsets;

import app.concurrent.ScheduledResultFuture;
import app.concurrent.ThreadSettings;
import app.future.ResultFuture;
import app.handler.DelegatingHandler;
import app.session.SessionListener;
import app.session.SessionManager;
import app.ui.ResultCallback;
import app.storage3.StorageScanTask;
import androidx.work.impl.model.WorkGenerationalId;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D1_2;
import com.inmobi.media.F0_2;
import com.inmobi.media.U3_2;
import com.inmobi.media.Xe;
import com.inmobi.media.Yd;
import com.inmobi.media.c1_2;
import com.inmobi.media.c8_2;
import com.inmobi.media.c9_2;
import com.inmobi.media.ec;
import com.inmobi.media.f7_2;
import com.inmobi.media.j1_2;
import com.inmobi.media.l2_2;
import com.inmobi.media.l9_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.nb_2;
import com.inmobi.media.ob_2;
import com.inmobi.media.q8_2;
import com.inmobi.media.se;
import com.inmobi.media.t1_2;
import com.inmobi.media.we;
import com.inmobi.media.x2_2;
import com.inmobi.media.xc;
import com.inmobi.media.yc;
import com.inmobi.media.z5_2;
import com.inmobi.media.z6_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import ads2.AppHelper;
import kotlin.jvm.functions.Function1;

public final class ContextTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 24 each have a case, and every other value falls
     * through to the session-listener branch.
     */
    public final int status;
    /**
     * First argument, whose type depends on status; most cases use it as the call's target.
     */
    public final Object suggestionListener;
    /**
     * Second argument, cast per case like suggestionListener; case 6 holds its Context here.
     */
    public final Object stubDemo;

    public ContextTaskRunnable(int i, Object obj, Object obj2) {
        this.status = i;
        this.suggestionListener = obj;
        this.stubDemo = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns right after its action, so only one branch runs per call.
        switch (this.status) {
            case 0:
                U3_2.b((WindowInsets) this.suggestionListener, (Context) this.stubDemo);
                return;
            case 1:
                U3_2.a((LinkedHashMap) this.suggestionListener, (Context) this.stubDemo);
                return;
            case 2:
                c1_2.a((c1_2) this.suggestionListener, (ApplicationExitInfo) this.stubDemo);
                return;
            case 3:
                c8_2.a((c8_2) this.suggestionListener, (Xe) this.stubDemo);
                return;
            case 4:
                ec.b((ec) this.suggestionListener, (String) this.stubDemo);
                return;
            case 5:
                f7_2.a((f7_2) this.suggestionListener, (Context) this.stubDemo);
                return;
            case 6:
                // Unlike most cases, the Context comes first in this call and the task second.
                j1_2.a((Context) this.stubDemo, (j1_2) this.suggestionListener);
                return;
            case 7:
                l9_2.a((l9_2) this.suggestionListener, (Uri) this.stubDemo);
                return;
            case 8:
                m6_2.a((m6_2) this.suggestionListener, (F0_2) this.stubDemo);
                return;
            case 9:
                ob_2.a((Function1) this.suggestionListener, (nb_2) this.stubDemo);
                return;
            case 10:
                // This is the only case that passes its first argument on uncast.
                q8_2.a(this.suggestionListener, (q8_2) this.stubDemo);
                return;
            case 11:
                se.a((se) this.suggestionListener, this.stubDemo);
                return;
            case 12:
                t1_2.b((com.inmobi.media.k_2) this.suggestionListener, (String) this.stubDemo);
                return;
            case 13:
                we.a((we) this.suggestionListener, (Yd) this.stubDemo);
                return;
            case 14:
                we.a((we) this.suggestionListener, (AdMetaInfo) this.stubDemo);
                return;
            case 15:
                we.a((we) this.suggestionListener, (D1_2) this.stubDemo);
                return;
            case 16:
                we.a((we) this.suggestionListener, (byte[]) this.stubDemo);
                return;
            case 17:
                we.a((we) this.suggestionListener, (String) this.stubDemo);
                return;
            case 18:
                x2_2.a((l2_2) this.suggestionListener, (z5_2) this.stubDemo);
                return;
            case 19:
                xc.a((xc) this.suggestionListener, (yc) this.stubDemo);
                return;
            case 20:
                z6_2.a((z6_2) this.suggestionListener, (c9_2) this.stubDemo);
                return;
            case 21:
                // The stored priority and, if present, the StrictMode policy are applied to the
                // thread executing this Runnable, and the wrapped task then runs on that same
                // thread, so it runs under both settings.
                ThreadSettings threadSettings = (ThreadSettings) this.suggestionListener;
                android.os.Process.setThreadPriority(threadSettings.processPriority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.strictPolicy;
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.stubDemo).run();
                return;
            case 22:
                Callable callable = (Callable) this.suggestionListener;
                // The handler's target must be a ScheduledResultFuture, or the cast throws before
                // the Callable is called.
                ResultFuture future = (ScheduledResultFuture) ((DelegatingHandler) this.stubDemo).target;
                try {
                    // The Callable's value goes to setResult and any Exception it throws goes to
                    // setError, so the future receives one outcome; an Error is not caught and
                    // leaves run.
                    future.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    future.setError(e);
                    return;
                }
            case 23:
                InMobiSdk.c((SdkInitializationListener) this.suggestionListener, (String) this.stubDemo);
                return;
            case 24:
                StorageScanTask storageScanTask = (StorageScanTask) this.suggestionListener;
                // The progress dialog is dismissed whether or not a listener is set; the String
                // argument is then passed on as the scan result.
                AppHelper.dismissDialogSafely(storageScanTask.progressDialog);
                ResultCallback scanListener = storageScanTask.listener;
                if (scanListener != null) {
                    scanListener.onResult((String) this.stubDemo);
                    return;
                }
                return;
            default:
                // Default branch: every registered listener gets the WorkGenerationalId with
                // false, while the manager's lock is held, so other code that takes the same lock
                // cannot change the list during the loop.
                SessionManager sessionManager = (SessionManager) this.suggestionListener;
                WorkGenerationalId resultRecord = (WorkGenerationalId) this.stubDemo;
                synchronized (sessionManager.lock) {
                    Iterator it = ((ArrayList) sessionManager.listeners).iterator();
                    while (it.hasNext()) {
                        ((SessionListener) it.next()).onSessionResult(resultRecord, false);
                    }
                }
                return;
        }
    }

    /**
     * Typed constructor for case 6 that stores the Context and task in the fields that case reads.
     */
    public ContextTaskRunnable(Context context, j1_2 task) {
        this.status = 6;
        this.stubDemo = context;
        this.suggestionListener = task;
    }
}
