package app.dialog;

import app.analytics.FailureReporter;
import ads2.AppHelper;
import app.view.anim.F0_2;

public final class EnhanceCoroutine extends gb.h_2 implements ob.p_2 {
    public int state;
    public Object scope;
    public final EnhanceTaskState owner;

    public EnhanceCoroutine(EnhanceTaskState owner, eb.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final eb.c_2 create(Object obj, eb.c_2 continuation) {
        EnhanceCoroutine enhanceCoroutine = new EnhanceCoroutine(this.owner, continuation);
        enhanceCoroutine.scope = obj;
        return enhanceCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EnhanceCoroutine) create((zb.u) obj, (eb.c_2) obj2)).invokeSuspend(Za.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fb.a_2 coroutineSingletons = fb.a_2.COROUTINE_SUSPENDED;
        int label = this.state;
        if (label == 0) {
            F0_2.D(obj);
            zb.u coroutineScope = (zb.u) this.scope;
            FailureReporter reporter = FailureReporter.INSTANCE;
            EnhanceTaskState c = this.owner;
            o.i_2 host = c.host;
            reporter.getClass();
            FailureReporter.report(host, AppHelper.decodeText("", ""),
                    FailureReporter.withSubSuffix(AppHelper.decodeText("", "")));
            long currentTimeMillis = System.currentTimeMillis();
            zb.m_2 job = zb.w_2.a();
            Gb.e_2 defaultDispatcher = zb.F_2.a;
            zb.z_2 progressJob = zb.w_2.s(coroutineScope, Eb.o_2.a, null, new ProgressRunner(job, c, null), 2);
            Gb.d_2 ioDispatcher = Gb.d_2.c;
            MediaScanListener mediaScanListener = new MediaScanListener(this.owner, currentTimeMillis, job, progressJob, null);
            this.state = 1;
            if (zb.w_2.C(ioDispatcher, mediaScanListener, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (label != 1) {
                throw new IllegalStateException(AppHelper.decodeText("", ""));
            }
            F0_2.D(obj);
        }
        return Za.n_2.a;
    }
}
