package app.activity.actions;

import ads2.AppHelper;
import app.dialog.PercentDialog;

import app.view.anim.F0_2;

import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;

public final class AnimatedOverlayCoroutine extends gb.h_2 implements ob.p_2 {
    public final EnhanceSaveActivity activity;
    public final float ratio;
    public final int style;

    public AnimatedOverlayCoroutine(EnhanceSaveActivity activity, float ratio, int style, eb.c_2 completion) {
        this.activity = activity;
        this.ratio = ratio;
        this.style = style;
        super(2, completion);
    }

    @Override
    public final eb.c_2 create(Object value, eb.c_2 completion) {
        float ratio = this.ratio;
        int style = this.style;
        return new AnimatedOverlayCoroutine(this.activity, ratio, style, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        AnimatedOverlayCoroutine coroutine = (AnimatedOverlayCoroutine) this.create((zb.u) scope, (eb.c_2) completion);
        Za.n_2 unit = Za.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        F0_2.D(result);
        float ratio = this.ratio;
        int style = this.style;
        EnhanceSaveActivity screen = this.activity;
        AppHelper.showDialogSafely(screen, new PercentDialog(screen, style, ratio));
        return Za.n_2.a;
    }
}
