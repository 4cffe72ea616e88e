package app.dialog;

import app.view.anim.F0_2;

import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

public final class ProgressUpdateCoroutine extends gb.h_2 implements ob.p_2 {

    public final RecoveryProgressDialog dialog;
    public final int progress;

    public ProgressUpdateCoroutine(RecoveryProgressDialog dialog, int progress, eb.c_2 continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public final eb.c_2 create(Object value, eb.c_2 continuation) {
        return new ProgressUpdateCoroutine(this.dialog, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressUpdateCoroutine) this.create((zb.u) scope, (eb.c_2) continuation)).invokeSuspend(Za.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        fb.a_2 suspended = fb.a_2.COROUTINE_SUSPENDED;

        F0_2.D(result);
        RecoveryProgressDialog owner = this.dialog;
        int totalItem = owner.totalCount;
        int progress = this.progress;
        owner.sendProgress(progress, totalItem);
        CustomProgressBar bar = owner.progressBar;
        if (bar != null) {
            bar.setProgress(progress);
        }

        if (owner.countDownTimer == null) {
            return null;
        }

        return Za.n_2.a;
    }
}
