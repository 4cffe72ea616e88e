package app.billing2;

import Za.n_2;

import ads2.ServiceAction;
import ads2.AppHelper;

import app.view.anim.F0_2;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;

import util.function.p_2;

import zb.u;

public final class BillingPageSuspendTask extends gb.h_2 implements p_2 {
    public final NewBillingPageActivity activity;

    public BillingPageSuspendTask(NewBillingPageActivity newBillingPageActivity, eb.c_2 continuation) {
        super(2, continuation);
        this.activity = newBillingPageActivity;
    }

    @Override
    public final eb.c_2 create(Object obj, eb.c_2 continuation) {
        return new BillingPageSuspendTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BillingPageSuspendTask task = (BillingPageSuspendTask) create((u) obj, (eb.c_2) obj2);
        n_2 unit = n_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fb.a_2 coroutineSingletons = fb.a_2.COROUTINE_SUSPENDED;
        F0_2.D(obj);
        NewBillingPageActivity newBillingPageActivity = this.activity;
        newBillingPageActivity.isAdLoaded = true;
        newBillingPageActivity.runOnUiThread(new ViewAnimationRunnable(newBillingPageActivity, 1));
        newBillingPageActivity.uiHandler.removeMessages(200);
        AppHelper.showIconToast(newBillingPageActivity, ServiceAction.SUCCESS, newBillingPageActivity.getString(R.string.al_dlg_purchased_success));
        newBillingPageActivity.openMainOrFinish();
        return n_2.a;
    }
}
