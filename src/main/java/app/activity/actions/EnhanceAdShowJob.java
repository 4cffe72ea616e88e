/*
 * Waits two seconds, then checks the enhance screen. If it is still present, not paused and not
 * flagged for reload, it dismisses the activity's dialog and shows the rewarded ad from AppAds, or
 * a failure toast if no ad is available. It runs as a Kotlin suspend lambda: create builds a fresh
 * copy bound to the same activity for each launch, and invoke starts it with Unit.
 */
package app.activity.actions;

import melbenex.photosrecovery.allrecovery.R;
import ads.AppAds;
import ads2.AppHelper;
import kotlin.coroutines.Continuation;
import launcher.Logger2;
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.ads.RewardedAdManager;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import text.StringDecoder;
import kotlin.Unit;

/**
 * Coroutine task to handle the delayed presentation of a rewarded ad.
 */
public final class EnhanceAdShowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the resume point: 0 before the delay, 1 after it; any other value throws
     * IllegalStateException.
     */
    public int label;
    public final EnhanceActivity activity;

    public EnhanceAdShowJob(EnhanceActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new EnhanceAdShowJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EnhanceAdShowJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            // When delay suspends, the COROUTINE_SUSPENDED marker is returned to the caller, and
            // the coroutine re-enters with label 1 after 2000 ms. If the job is cancelled during
            // the wait, throwOnFailure on re-entry rethrows and nothing below runs.
            if (DelayKt.delay(2000L, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (state != 1) {
            throw new IllegalStateException(StringDecoder.decodeText("", ""));
        } else {
            ResultKt.throwOnFailure(result);
        }

        EnhanceActivity activity = this.activity;

        // Safety and pause checks
        if (AppHelper.isActivityGone(activity)) {
            return Unit.INSTANCE;
        }
        Logger2 factory = EnhanceActivity.defaultFactory;
        // A paused activity, or one pending reload, gets neither the ad nor the toast, and its
        // dialog stays up.
        if (activity.paused || activity.needsReload) {
            return Unit.INSTANCE;
        }

        // Hide the dialog
        AppHelper.dismissDialogSafely(activity.cachedState);

        // Show the ad if available, otherwise notify the user
        RewardedAdManager rewardedAd = AppAds.rewardedAd;
        if (rewardedAd.isAdAvailable()) {
            rewardedAd.showAd(activity);
        } else {
            AppHelper.showInfoIconToast(activity, activity.getString(R.string.enhance_failed));
        }

        return Unit.INSTANCE;
    }
}
