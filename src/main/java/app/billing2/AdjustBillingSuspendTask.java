package app.billing2;

import Za.n_2;

import ads2.AppHelper;

import app.analytics.FeatureEventReporter;

import app.view.anim.F0_2;

import melbenex.photosrecovery.allrecovery.ui.act.billing.AdjustBillingActivity;

import util.function.p_2;

import zb.F_2;
import zb.u;
import zb.w_2;

public final class AdjustBillingSuspendTask extends gb.h_2 implements p_2 {
    public int stage;
    public final AdjustBillingActivity activity;

    public AdjustBillingSuspendTask(AdjustBillingActivity adjustBillingActivity, eb.c_2 continuation) {
        super(2, continuation);
        this.activity = adjustBillingActivity;
    }

    @Override
    public final eb.c_2 create(Object obj, eb.c_2 continuation) {
        return new AdjustBillingSuspendTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdjustBillingSuspendTask) create((u) obj, (eb.c_2) obj2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fb.a_2 coroutineSingletons = fb.a_2.COROUTINE_SUSPENDED;
        int i = this.stage;
        n_2 unit = n_2.a;
        switch (i) {
            case 0:
                F0_2.D(obj);
                AdjustBillingActivity adjustBillingActivity = this.activity;
                if (AppHelper.isActivityGone(adjustBillingActivity)) {
                    return unit;
                }
                adjustBillingActivity.isAccessed.set(true);
                if (adjustBillingActivity.navController == null) {
                    adjustBillingActivity.isAccessed.set(false);
                    return unit;
                }
                FeatureEventReporter.reportEvent(adjustBillingActivity, AppHelper.decodeText("", ""));
                if (adjustBillingActivity.navController == null) {
                    adjustBillingActivity.isAccessed.set(false);
                    return unit;
                }
                this.stage = 1;
                Gb.e_2 coroutineDispatcher = F_2.a;
                if (w_2.C(Gb.d_2.c, new BillingLoadSuspendTask(adjustBillingActivity, null), this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                F0_2.D(obj);
                break;
            default:
                throw new IllegalStateException(AppHelper.decodeText("", ""));
        }
        return unit;
    }
}
