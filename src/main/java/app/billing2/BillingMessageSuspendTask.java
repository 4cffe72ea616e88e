package app.billing2;

import Za.n_2;

import ads2.ServiceAction;
import ads2.AppHelper;

import app.view.anim.F0_2;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;

import util.function.p_2;

import zb.u;

public final class BillingMessageSuspendTask extends gb.h_2 implements p_2 {
    public final NewBillingPageActivity activity;

    public BillingMessageSuspendTask(NewBillingPageActivity newBillingPageActivity, eb.c_2 continuation) {
        super(2, continuation);
        this.activity = newBillingPageActivity;
    }

    @Override
    public final eb.c_2 create(Object obj, eb.c_2 continuation) {
        return new BillingMessageSuspendTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BillingMessageSuspendTask task = (BillingMessageSuspendTask) create((u) obj, (eb.c_2) obj2);
        n_2 unit = n_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fb.a_2 coroutineSingletons = fb.a_2.COROUTINE_SUSPENDED;
        F0_2.D(obj);
        AppHelper.showIconToast(this.activity, ServiceAction.ERROR, this.activity.getString(R.string.al_please_try_again));
        return n_2.a;
    }
}
