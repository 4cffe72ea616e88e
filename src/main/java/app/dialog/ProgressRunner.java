package app.dialog;

import ads2.AppHelper;
import app.view.anim.F0_2;

public final class ProgressRunner extends gb.h_2 implements ob.p_2 {
    public int state;
    public final zb.m_2 channel;
    public final EnhanceTaskState owner;

    public ProgressRunner(zb.m_2 channel, EnhanceTaskState owner, eb.c_2 continuation) {
        super(2, continuation);
        this.channel = channel;
        this.owner = owner;
    }

    @Override
    public final eb.c_2 create(Object obj, eb.c_2 continuation) {
        return new ProgressRunner(channel, owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressRunner) create((zb.u) obj, (eb.c_2) obj2)).invokeSuspend(Za.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fb.a_2 coroutineSingletons = fb.a_2.COROUTINE_SUSPENDED;
        int label = this.state;
        if (label == 0) {
            F0_2.D(obj);
            Gb.e_2 defaultDispatcher = zb.F_2.a;
            Gb.d_2 ioDispatcher = Gb.d_2.c;
            ProgressTicker progressTicker = new ProgressTicker(this.channel, this.owner, null);
            this.state = 1;
            if (zb.w_2.C(ioDispatcher, progressTicker, this) == coroutineSingletons) {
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
