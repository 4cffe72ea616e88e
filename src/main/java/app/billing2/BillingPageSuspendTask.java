/*
 * Main-thread coroutine body that completes a successful purchase on the billing page.
 * BillingLoadSuspendTask uses it on its debug success path. It sets isAdLoaded and hides the
 * loading overlay through ViewAnimationRunnable action 1. It then cancels the pending timeout,
 * shows the success toast and leaves the screen.
 */
package app.billing2;

import kotlin.Unit;

import ads2.ServiceAction;
import ads2.AppHelper;

import kotlin.ResultKt;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BillingPageSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewBillingPageActivity activity;

    public BillingPageSuspendTask(NewBillingPageActivity newBillingPageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = newBillingPageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BillingPageSuspendTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Single-pass invoke, since the body never suspends. Unit is returned directly.
        BillingPageSuspendTask task = (BillingPageSuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        NewBillingPageActivity newBillingPageActivity = this.activity;
        newBillingPageActivity.isAdLoaded = true;
        newBillingPageActivity.runOnUiThread(new ViewAnimationRunnable(newBillingPageActivity, 1));
        // Removing message 200 stops the loading timeout scheduled in BillingLoadSuspendTask from
        // firing after success.
        newBillingPageActivity.uiHandler.removeMessages(200);
        AppHelper.showIconToast(newBillingPageActivity, ServiceAction.SUCCESS, newBillingPageActivity.getString(R.string.al_dlg_purchased_success));
        newBillingPageActivity.openMainOrFinish();
        return Unit.INSTANCE;
    }
}
