/*
 * Runs loading-overlay and price-animation steps for any BillingBaseActivity, chosen by action.
 * Action 3 and any other unlisted value show the overlay, start the Lottie animation and launch a
 * PriceAnimationTask in a lifecycle scope found from the old-price view. Action 1 undoes this: it
 * clears the view animations, cancels the job and hides the overlay. The running job is kept in
 * the static SessionState.adManager, and both the start and stop paths cancel whatever job is
 * stored there. Action 2 applies a plan selection deferred while paused, and action 0 calls
 * onBackPressedAction.
 */
package app.billing2;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.LottieAnimationView;

import ads2.PriceAnimationTask;
import ads2.SessionState;

import app.ads.AdCallback;
import app.billing.model.BillingItem;
import app.dispatch2.TaskRunnable;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.ItalicTextView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ViewAnimationRunnable implements Runnable {
    public final int action;
    public final BillingBaseActivity target;

    public ViewAnimationRunnable(BillingBaseActivity baseActivity, int i) {
        this.action = i;
        this.target = baseActivity;
    }

    @Override
    public final void run() {
        Object obj;
        int i = this.action;
        BillingBaseActivity baseActivity = this.target;
        switch (i) {
            case 0:
                baseActivity.onBackPressedAction();
                return;
            case 1:
                // Nothing is undone when loadingView is null, not even the job cancel.
                if (baseActivity.loadingView != null) {
                    View view = baseActivity.priceOld;
                    if (view != null) {
                        view.clearAnimation();
                    }
                    View view2 = baseActivity.priceNew;
                    if (view2 != null) {
                        view2.clearAnimation();
                    }
                    View view3 = baseActivity.priceSale;
                    if (view3 != null) {
                        view3.clearAnimation();
                    }
                    // Cancelling the stored job stops the price animation coroutine before the
                    // views are hidden.
                    Job coroutineJob = SessionState.adManager;
                    if (coroutineJob != null) {
                        coroutineJob.cancel(null);
                    }
                    View view4 = baseActivity.loadingView;
                    if (view4 != null) {
                        view4.setClickable(false);
                    }
                    View view5 = baseActivity.loadingView;
                    if (view5 != null) {
                        // 8 is View.GONE, so the overlay and the sale price take no layout space.
                        view5.setVisibility(8);
                    }
                    View view6 = baseActivity.priceSale;
                    if (view6 != null) {
                        view6.setVisibility(8);
                    }
                    LottieAnimationView lottieAnimationView = baseActivity.animationView;
                    if (lottieAnimationView != null) {
                        lottieAnimationView.pauseAnimation();
                    }
                    return;
                }
                return;
            case 2:
                // Acts only when not paused; while paused the deferred state stays untouched.
                // Otherwise shouldDelayRefresh is cleared and the item stored by
                // BillingLoadSuspendTask is posted through AdCallback as TaskRunnable action 2.
                // With a null item nothing is posted.
                if (!baseActivity.paused) {
                    baseActivity.shouldDelayRefresh = false;
                    BillingItem billingItem = baseActivity.selectedItem;
                    if (billingItem != null) {
                        AdCallback.getInstance().post(new TaskRunnable(2, baseActivity, billingItem));
                        return;
                    }
                    return;
                }
                return;
            default:
                View view7 = baseActivity.loadingView;
                if (view7 != null) {
                    // 0 is View.VISIBLE. Making the overlay clickable lets it consume touches that
                    // would otherwise reach the views beneath it.
                    view7.setVisibility(0);
                }
                View view8 = baseActivity.loadingView;
                if (view8 != null) {
                    view8.setClickable(true);
                }
                LottieAnimationView lottieAnimationView2 = baseActivity.animationView;
                if (lottieAnimationView2 != null) {
                    lottieAnimationView2.playAnimation();
                }
                View view9 = baseActivity.priceOld;
                ItalicTextView italicTextView = baseActivity.priceNew;
                ItalicTextView italicTextView2 = baseActivity.priceSale;
                // Any earlier price animation job is cancelled before a new one may start.
                // SessionState.adManager tracks at most one job.
                Job coroutineJob2 = SessionState.adManager;
                if (coroutineJob2 != null) {
                    coroutineJob2.cancel(null);
                }
                if (view9 != null) {
                    View view10 = view9;
                    // Walk up the view tree until a lifecycle owner is found
                    while (true) {
                        if (view10 == null) {
                            obj = null;
                            break;
                        }
                        // Each view is checked for a LifecycleOwner tag. A view with no parent
                        // continues the walk through a ViewParent stored under the parent tag. The
                        // walk ends with null once the next parent is not a View.
                        Object tag = view10.getTag(R.id.adUiLifecycleOwnerInternal);
                        if (tag instanceof LifecycleOwner) {
                            obj = (LifecycleOwner) tag;
                        } else {
                            obj = null;
                        }
                        if (obj != null) {
                            break;
                        }
                        ViewParent parent = view10.getParent();
                        if (parent == null) {
                            Object tag2 = view10.getTag(R.id.adUiLifecycleOwnerParentTag);
                            if (tag2 instanceof ViewParent) {
                                parent = (ViewParent) tag2;
                            } else {
                                parent = null;
                            }
                        }
                        if (parent instanceof View) {
                            view10 = (View) parent;
                        } else {
                            view10 = null;
                        }
                    }
                    Job coroutineJob3 = null;
                    if (((LifecycleOwner) obj) != null) {
                        // A job launched in the owner's lifecycleScope is cancelled when that
                        // lifecycle is destroyed.
                        coroutineJob3 = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) obj), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PriceAnimationTask(view9, italicTextView, italicTextView2, null));
                    }
                    // Without an owner no animation starts and null is stored, so a later cancel
                    // finds nothing.
                    SessionState.adManager = coroutineJob3;
                    return;
                }
                // With no old-price view there is nothing to animate, so the stored job is
                // dropped; it was already cancelled above.
                SessionState.adManager = null;
                return;
        }
    }
}
