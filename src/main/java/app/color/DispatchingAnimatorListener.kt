/*
 * Runs per-kind work on one target object from the four Animator callbacks. The Int kind, fixed at
 * construction, picks a branch in each callback, and that branch casts target to the type it
 * expects. A kind that a callback does not handle falls through to AnimatorListenerAdapter, whose
 * methods do nothing, so one class can serve start-only, end-only or paired start and end effects.
 * Some kinds work in pairs: kind 9 disables at start and re-enables at the end, kind 13 adds a
 * hardware layer and then removes it, and kind 19 applies one resolved tint and then restores the
 * tint lists. Android calls onAnimationEnd after onAnimationCancel, so on a cancel kinds 9 and 13
 * run their reset twice, assigning the same values again.
 */
package app.color

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.ads.callbacks.DispatchRunnable
import app.backgesture.ScaleBackAnimator
import app.billing2.BillingBaseActivity
import app.callback.ViewRunnable
import app.dispatch4.AnimatorHostHolder
import app.expand.ExpandHelper
import app.rate.RippleDialog
import app.rate.RippleEndListener
import app.rate.RippleUpdateListener
import app.recovery.ui.RecoveryPromoFragment
import refresh.DelayedRefreshTask
import app.task.DispatchTask
import app.tint.TintItem
import app.tint.view.TintableView
import app.view.anim.AnimatorEventListener
import app.widget.ScaleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.internal.overlay.zzu
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import feedback.FeedbackPage
import melbenex.photosrecovery.allrecovery.MainActivity

/**
 * Animator listener whose callbacks do the work selected by [kind] on [target].
 */
class DispatchingAnimatorListener(
    val target: Any,
    val kind: Int,
) : AnimatorListenerAdapter() {

    /**
     * Fixes kind at 9, the kind whose branches cast target to zzu, so a caller with a zzu need not
     * pass the number.
     */
    constructor(target: zzu) : this(target, 9)

    /**
     * Only kinds 9 and 13 do work on cancel. Their branches copy the end branches, so the target
     * is restored whether the animation finishes or is stopped early.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            // the layout clears its own action bar animator when it ends
            0 -> target as ActionBarOverlayLayout

            9 -> {
                val overlay = target as zzu
                overlay.isEnabled = true
                // Re-enables both target and its a member, undoing the pair that onAnimationStart
                // disabled for kind 9.
                overlay.a.isEnabled = true
            }

            13 -> {
                val view = target as View
                view.translationX = 0.0f
                // Drops the hardware layer that onAnimationStart added for kind 13. A translationX
                // of zero puts the view back at its layout position.
                view.setLayerType(View.LAYER_TYPE_NONE, null)
            }

            else -> super.onAnimationCancel(animation)
        }
    }

    /**
     * Each branch casts target to its own type, so pairing a kind with a target of the wrong type
     * throws ClassCastException when the animation ends.
     */
    override fun onAnimationEnd(animation: Animator) {
        var length = kind
        when (length) {
            // the layout clears its own action bar animator when it ends
            0 -> target as ActionBarOverlayLayout

            1 -> {
                super.onAnimationEnd(animation)
                target as LottieAnimationView
            }

            // the behavior drops its own animator when it ends
            2 -> target as HideBottomViewOnScrollBehavior<*>
            // the behavior settles its own sheet as hidden and lays it out again
            3 -> target as BottomSheetBehavior<*>

            4 -> {
                // A zero duration marks a cancelled animation.
                if (animation != null && animation.duration == 0L) {
                    return
                }
                // the layout resets its own rebound animator and state when the rebound ends
                target as SmartRefreshLayout
            }

            5 -> {
                // A zero duration marks a cancelled animation.
                if (animation != null && animation.duration == 0L) {
                    return
                }
                // The target is a DispatchRunnable whose own target holds the refresh task, so
                // both casts must match.
                val task = (target as DispatchRunnable).target as DelayedRefreshTask
                val layout = task.layout
                // noMoreData is applied before the state check. The header or footer is closed
                // only once the layout has reached LoadFinish; in any other state it is left as it
                // is.
                if (task.noMoreData) {
                    layout.setNoMoreData(true)
                }
                if (layout.state == RefreshState.LoadFinish) {
                    layout.closeHeaderOrFooter()
                }
            }

            6 -> {
                val backAnimator = target as ScaleBackAnimator
                // Clearing translationY and driving the progress to 0 return the view to its
                // resting pose.
                backAnimator.view.translationY = 0.0f
                backAnimator.applyProgress(0.0f)
            }

            // the behavior settles its own sheet as hidden and lays it out again
            7 -> target as SideSheetBehavior<*>

            8 -> {
                val helper = target as ExpandHelper
                // State is reset before followUpAnimator starts, so that animator begins from the
                // cleared state rather than from the state this animation left.
                helper.resetState()
                helper.followUpAnimator.start()
            }

            9 -> {
                val overlay = target as zzu
                overlay.isEnabled = true
                overlay.a.isEnabled = true
            }

            10 -> {
                val activity = target as BillingBaseActivity
                // Resets the content, hides the overlay view when there is one and clears the
                // expanded, animating and showing flags, which leaves the activity collapsed and
                // idle.
                activity.contentController.reset()
                val overlayView = activity.overlayView
                if (overlayView != null) {
                    overlayView.visibility = View.GONE
                }
                activity.setExpanded(false)
                activity.isAnimating = false
                activity.isShowing = false
            }

            13 -> {
                val view = target as View
                view.translationX = 0.0f
                view.setLayerType(View.LAYER_TYPE_NONE, null)
            }

            14 -> {
                val dialog = target as RippleDialog
                val rippleView = dialog.rippleView
                if (rippleView != null) {
                    // animator1 and animator2 start together here. animator3 and animator4 are
                    // only handed to the RippleEndListener on animator2; nothing here starts them.
                    // animator3 also carries the listener that receives the kind 25 DispatchTask.
                    // Each RippleUpdateListener gets an index from 0 to 3 that tells it which
                    // animator drives it. All four animators run for 500 ms and decelerate.
                    val task = DispatchTask(dialog, 25)
                    val animator1 = ValueAnimator.ofFloat(0.45f, 0.67f)
                    val animator2 = ValueAnimator.ofFloat(0.3f, 1.0f)
                    val animator3 = ValueAnimator.ofFloat(0.45f, 0.67f)
                    val animator4 = ValueAnimator.ofFloat(0.67f, 1.0f)
                    animator1.duration = 500L
                    animator1.interpolator = DecelerateInterpolator()
                    animator2.duration = 500L
                    animator2.interpolator = DecelerateInterpolator()
                    animator3.duration = 500L
                    animator3.interpolator = DecelerateInterpolator()
                    animator4.duration = 500L
                    animator4.interpolator = DecelerateInterpolator()
                    animator1.addUpdateListener(RippleUpdateListener(rippleView, 0))
                    animator2.addUpdateListener(RippleUpdateListener(rippleView, 1))
                    animator3.addUpdateListener(RippleUpdateListener(rippleView, 2))
                    animator4.addUpdateListener(RippleUpdateListener(rippleView, 3))
                    animator2.addListener(RippleEndListener(rippleView, animator3, animator4))
                    animator3.addListener(AnimatorEventListener(3, rippleView, task))
                    animator1.start()
                    animator2.start()
                }
                // Hide every star except the selected one, which is handled after a delay.
                for (star in dialog.starViews) {
                    val view: View = star
                    if (view != dialog.selectedStar) {
                        view.visibility = View.INVISIBLE
                        continue
                    }
                    // The selected star's kind 20 ViewRunnable runs after 500 ms, the same length
                    // as the ripple animators. If selectedStar is not in starViews, every star is
                    // hidden and nothing is posted.
                    Handler().postDelayed(ViewRunnable(view, 20), 500L)
                }
            }

            // Passes true on every end. Kind 15 has no start or cancel work.
            15 -> (target as RecoveryPromoFragment).completeAnimation(true)
            16 -> (target as LottieAnimationView).visibility = View.GONE
            17 -> {
                super.onAnimationEnd(animation)
                val hintView = (target as FeedbackPage).warningView
                // The !! throws NullPointerException if warningView is null when the animation
                // ends.
                hintView!!.visibility = View.INVISIBLE
            }

            18 -> {
                (target as AnimatorHostHolder).onAnimationDone()
                // Removing this listener after notifying the holder means a later run of the same
                // animator does not call onAnimationDone again.
                animation.removeListener(this)
            }

            19 -> {
                val tintable = target as TintableView
                // The loop walks a copy of tintItems taken at this point. Each item with a
                // non-null tint list calls setTintList, so when two items have lists, the second
                // item's list is the one left in place. Items with a null list are skipped.
                val items = ArrayList<TintItem>(tintable.tintItems)
                val size = items.size
                for (i in 0 until size) {
                    val tintList = items[i].state.tintList
                    if (tintList != null) {
                        tintable.setTintList(tintList)
                    }
                }
            }

            20 -> {
                super.onAnimationEnd(animation)
                (target as ScaleItemAnimator).delay = 0L
            }

            else -> super.onAnimationEnd(animation)
        }
    }

    /**
     * Kind 11 adds one to animationRepeatCount on each repeat. An animator that never repeats
     * never calls this, so the count stays unchanged.
     */
    override fun onAnimationRepeat(animation: Animator) {
        var length = kind
        when (length) {
            11 -> (target as MainActivity).animationRepeatCount++
            else -> super.onAnimationRepeat(animation)
        }
    }

    /**
     * Start work runs before the first frame. Kind 9 keeps target and its a member disabled until
     * the animation ends or is cancelled, and kind 12 makes the LinearLayout visible.
     */
    override fun onAnimationStart(animation: Animator) {
        var length = kind
        when (length) {
            9 -> {
                val overlay = target as zzu
                overlay.isEnabled = false
                overlay.a.isEnabled = false
            }

            12 -> {
                super.onAnimationStart(animation)
                (target as LinearLayout).visibility = View.VISIBLE
            }

            // The hardware layer lasts until onAnimationEnd or onAnimationCancel sets
            // LAYER_TYPE_NONE for kind 13.
            13 -> (target as View).setLayerType(View.LAYER_TYPE_HARDWARE, null)
            19 -> {
                val tintable = target as TintableView
                val items = ArrayList<TintItem>(tintable.tintItems)
                val size = items.size
                for (i in 0 until size) {
                    val state = items[i].state
                    val tintList = state.tintList
                    if (tintList != null) {
                        // Resolves each tint list to one color for the item's current
                        // drawableState, falling back to defaultColor, and applies it with
                        // setTint. As in onAnimationEnd, the last item with a list wins, so the
                        // view shows that single color until the end branch restores the tint
                        // lists.
                        tintable.setTint(tintList.getColorForState(state.drawableState, tintList.defaultColor))
                    }
                }
            }

            else -> super.onAnimationStart(animation)
        }
    }
}
