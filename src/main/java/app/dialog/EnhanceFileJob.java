package app.dialog;

import ads2.Logger2;
import app.analytics.FailureReporter;
import ads2.AppHelper;
import app.storage.ScanResultItem;
import app.view.anim.F0_2;

import java.io.File;

public final class EnhanceFileJob extends gb.h_2 implements ob.p_2 {
    public final EnhanceTaskState owner;
    public final ScanResultItem session;
    public final File file;

    public EnhanceFileJob(EnhanceTaskState owner, ScanResultItem session, File file, eb.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.session = session;
        this.file = file;
    }

    @Override
    public final eb.c_2 create(Object obj, eb.c_2 continuation) {
        return new EnhanceFileJob(owner, session, file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EnhanceFileJob) create((zb.u) obj, (eb.c_2) obj2)).invokeSuspend(Za.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fb.a_2 coroutineSingletons = fb.a_2.COROUTINE_SUSPENDED;
        F0_2.D(obj);
        EnhanceTaskState enhanceTaskState = this.owner;
        enhanceTaskState.enhanced = true;
        enhanceTaskState.resultItem = this.session;
        Logger2.log(AppHelper.decodeText("", ""), " enhance success enhanceFile -> " + this.file.getAbsolutePath());
        FailureReporter.INSTANCE.getClass();
        String event = AppHelper.decodeText("", "");
        String detail = FailureReporter.withSubSuffix(AppHelper.decodeText("", ""));
        FailureReporter.report(enhanceTaskState.host, event, detail);
        enhanceTaskState.finishTask();
        return Za.n_2.a;
    }
}
