/*
 * Coroutine that prepares the billing page. For any trial offer it shows the loading overlay and
 * schedules a timeout message. It then refreshes premium status and either reports billing ready
 * or picks a plan item to show. All the work happens in stage 0. It may suspend on the main
 * dispatcher to run BillingPageSuspendTask (the debug success path, resuming at stage 1) or
 * BillingMessageSuspendTask for the retry toast (resuming at stage 2). State is shared through the
 * activity: isAdLoaded, isPurchasing, selectedItem, shouldDelayRefresh and uiHandler message 200.
 */
package app.billing2;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import android.content.Context;
import android.os.Handler;

import ads2.SessionState;
import ads2.AppHelper;

import app.billing.BillingRepository;
import app.billing.BillingRepositoryHolder;
import app.billing.ProductKey;
import app.billing.model.BillingItem;
import app.billing.model.BillingList;
import app.config.RemoteConfig;
import app.ui.AppContextHolder;
import app.utils.DebugLog;

import kotlin.ResultKt;

import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class BillingLoadSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 on entry, 1 after the debug-success hand-off, 2 after the retry-toast hand-off.
     */
    public int stage;
    public final NewBillingPageActivity activity;

    public BillingLoadSuspendTask(NewBillingPageActivity newBillingPageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = newBillingPageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BillingLoadSuspendTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BillingLoadSuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.stage;
        Unit unit = Unit.INSTANCE;
        // On resumption, stage 2 returns at once. Stage 1 falls through to set
        // SessionState.isInitialized, which only the debug-success path reaches.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw new IllegalStateException(AppHelper.decodeText("", ""));
                }
                ResultKt.throwOnFailure(obj);
                return unit;
            }
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            // Start time of the load, passed to every showAfterDelay call below.
            long currentTimeMillis = System.currentTimeMillis();
            NewBillingPageActivity newBillingPageActivity = this.activity;
            boolean has3DayTrial = newBillingPageActivity.has3DayTrial;
            Handler handler = newBillingPageActivity.uiHandler;
            // The loading overlay and timeout are used only when one of the four trial flags is
            // set.
            if (has3DayTrial || newBillingPageActivity.has14DayTrial || newBillingPageActivity.has30DayTrial || newBillingPageActivity.has7DayTrial) {
                Context context = AppContextHolder.getAppContext();
                long delayMillis;
                // Without an application context, the timeout falls back to 10000 ms.
                if (context == null) {
                    delayMillis = 10000L;
                } else {
                    long delaySeconds;
                    // In debug mode the delay comes from billingLoadingMaxTime. Otherwise it comes
                    // from a config int that defaults to 10. Both are in seconds; for example, 10
                    // becomes 10 * 1000 = 10000 ms.
                    if (RemoteConfig.getInstance().openDebug) {
                        int maxTime = app.ads.callbacks.RemoteConfig.getInstance().billingLoadingMaxTime;
                        DebugLog.log(AppHelper.decodeText("",
                                "") + maxTime);
                        delaySeconds = maxTime;
                    } else {
                        int configuredTime = AppHelper.getConfigInt(context, null, AppHelper.decodeText("", ""), 10);
                        DebugLog.log(AppHelper.decodeText("",
                                "") + configuredTime);
                        delaySeconds = configuredTime;
                    }
                    delayMillis = delaySeconds * 1000L;
                }
                // Time out the loading state after the configured delay
                handler.sendEmptyMessageDelayed(200, delayMillis);
                // BillingPageSuspendTask removes message 200 on success, which cancels this
                // timeout. Clearing isAdLoaded and running ViewAnimationRunnable action 3 (its
                // default branch) shows the overlay and starts the price animation.
                newBillingPageActivity.isAdLoaded = false;
                newBillingPageActivity.runOnUiThread(new ViewAnimationRunnable(newBillingPageActivity, 3));
            }
            BillingRepository repository = BillingRepositoryHolder.repository;
            repository.checkIsPremiumUser();
            // The normal path runs unless both the debug switch and debugBillingSuccess are on.
            // With both on, control jumps to the success hand-off at the end.
            if (!RemoteConfig.getInstance().openDebug || !app.ads.callbacks.RemoteConfig.getInstance().debugBillingSuccess) {
                boolean billingReady = repository.isBillingReady();
                AtomicBoolean isPurchasing = newBillingPageActivity.isPurchasing;
                // When billing reports ready, isPurchasing is cleared and onBillingReady takes
                // over without choosing a plan item.
                if (billingReady) {
                    isPurchasing.set(false);
                    newBillingPageActivity.onBillingReady();
                    NewBillingPageActivity.showAfterDelay(newBillingPageActivity, currentTimeMillis);
                    return unit;
                }
                BillingList billingPlan = newBillingPageActivity.billingPlan;
                ProductKey planType = newBillingPageActivity.getPlanType();
                BillingItem billingItem = BillingBaseActivity.findBillingItem(billingPlan, planType);
                // If no item matches the plan type, onBackPressedAction runs and the lookup is
                // tried once more. If it still fails and the activity is alive,
                // BillingPageRunnable action 2 is posted, which may set needsRefresh and show the
                // permission dialog.
                if (billingItem == null) {
                    newBillingPageActivity.onBackPressedAction();
                    billingItem = BillingBaseActivity.findBillingItem(billingPlan, planType);
                    if (billingItem == null) {
                        if (AppHelper.isActivityGone(newBillingPageActivity)) {
                            billingItem = null;
                        } else {
                            handler.post(new BillingPageRunnable(newBillingPageActivity, 2));
                        }
                    }
                }
                // selectedItem mirrors billingItem here. Both stay null when no item was found.
                BillingItem selectedItem;
                if (billingItem != null) {
                    selectedItem = billingItem;
                } else {
                    selectedItem = null;
                    billingItem = null;
                }
                // No plan item: clear isPurchasing, close the load timing, then show the retry
                // toast on the main thread. Stage 2 is set first, so resumption returns directly.
                if (billingItem == null) {
                    isPurchasing.set(false);
                    NewBillingPageActivity.showAfterDelay(newBillingPageActivity, currentTimeMillis);
                    CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    BillingMessageSuspendTask messageTask = new BillingMessageSuspendTask(newBillingPageActivity, null);
                    this.stage = 2;
                    if (BuildersKt.withContext(mainDispatcher, messageTask, this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                    return unit;
                }
                // A trial plan item, when one exists, takes precedence over the base item.
                BillingItem trialItem = BillingBaseActivity.findBillingItem(newBillingPageActivity.billingPlan, newBillingPageActivity.getTrialPlanType());
                if (trialItem != null) {
                    selectedItem = trialItem;
                }
                NewBillingPageActivity.showAfterDelay(newBillingPageActivity, currentTimeMillis);
                // While the activity is paused, the choice is stored and shouldDelayRefresh is
                // set. ViewAnimationRunnable action 2 applies it once the activity is no longer
                // paused.
                if (newBillingPageActivity.paused) {
                    newBillingPageActivity.selectedItem = selectedItem;
                    newBillingPageActivity.shouldDelayRefresh = true;
                    return unit;
                }
                // When not paused, the selected item is applied right away. A null item changes
                // nothing.
                if (selectedItem != null) {
                    newBillingPageActivity.onBillingItemSelected(selectedItem);
                }
                return unit;
            }
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            BillingPageSuspendTask pageTask = new BillingPageSuspendTask(newBillingPageActivity, null);
            // Stage 1 is set before handing BillingPageSuspendTask to the main dispatcher, so
            // resumption skips straight to the final step.
            this.stage = 1;
            if (BuildersKt.withContext(mainDispatcher, pageTask, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // Reached after the debug success hand-off completes, either inline or on resumption.
        SessionState.isInitialized = true;
        return unit;
    }
}
