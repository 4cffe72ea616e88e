/*
 * Handles taps on a promo screen's Lottie animation in one of two modes fixed at construction.
 * Both modes report a purchase event through PurchaseEventReporter with the owner's first-show
 * flag negated and its source type. Mode 0 then asks the host activity to refresh prices. Mode 1
 * marks the owner dismissed and starts the closing animations. The owner fragment holds the state
 * this listener reads and writes: isDismissed, isFirstShow, sourceType and pendingView.
 */
package app.recovery.ui

import android.animation.ObjectAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.view.ItalicTextView
import ads2.ClickGuard
import app.analytics.PurchaseEventReporter
import app.billing2.BillingBaseActivity
import app.color.DispatchingAnimatorListener
import ads2.AppHelper
import app.ui.AppContextHolder

/**
 * Mode 0 reports the click and refreshes prices; mode 1 plays the closing animation once
 * and fades out the promo views.
 */
class AnimatedClickListener private constructor(
    val mode: Int,
    owner: RecoveryPromoFragment,
    val animationView: LottieAnimationView
) : View.OnClickListener {
    val owner: RecoveryPromoFragment = owner

    /**
     * Argument order alone picks the mode: passing the animation first gives mode 0, and passing
     * the owner first (the constructor below) gives mode 1.
     */
    constructor(anim: LottieAnimationView, owner: RecoveryPromoFragment) : this(
        0,
        owner,
        anim
    )

    constructor(owner: RecoveryPromoFragment, anim: LottieAnimationView) : this(
        1,
        owner,
        anim
    )

    override fun onClick(v: View?) {
        val anim = this.animationView
        val owner = this.owner
        if (this.mode == 0) {
            // Taps that ClickGuard flags as rapid for this view's id are dropped, so a quick
            // double tap does not report or refresh twice.
            if (!ClickGuard.isRapidClick(anim.getId())) {
                // The owner's activity must be a BillingBaseActivity, because it is cast to that
                // type right after the report.
                PurchaseEventReporter.reportPurchase(
                    AppContextHolder.getAppContext(),
                    AppHelper.decodeText("", ""),
                    !owner.isFirstShow,
                    owner.sourceType
                )
                ((owner.getActivity()) as BillingBaseActivity).refreshPrices()
            }
        } else {
            // isDismissed is set before any work is done, so only the first mode-1 tap plays the
            // closing sequence and later taps return here.
            if (owner.isDismissed) {
                return
            }
            owner.isDismissed = true
            PurchaseEventReporter.reportPurchase(
                AppContextHolder.getAppContext(),
                AppHelper.decodeText("", ""),
                !owner.isFirstShow,
                owner.sourceType
            )
            // Earlier listeners are removed so that only the DispatchingAnimatorListener added
            // next receives this run's animation events.
            anim.removeAllAnimatorListeners()
            anim.addAnimatorListener(DispatchingAnimatorListener(owner, 15))
            // Limiting playback to frames 235 through 303 with no repeats plays that one segment
            // once and then stops.
            anim.setMinAndMaxFrame(235, 303)
            anim.setRepeatCount(0)
            anim.playAnimation()
            val title = owner.pendingView?.findViewById<ItalicTextView>(R.id.recovery_promo_title)
            // The title, description and layout each get their own animator that takes the
            // property named by the decoded text from 1 to 0 over 133 ms, and all three start
            // together.
            val titleAnim = ObjectAnimator.ofFloat(title, AppHelper.decodeText("", ""), *floatArrayOf(
                    1.0f,
                    0.0f
                ))
            titleAnim.setDuration(133)
            titleAnim.start()
            val sub = owner.pendingView?.findViewById<ItalicTextView>(R.id.recovery_promo_des)
            val subAnim = ObjectAnimator.ofFloat(sub, AppHelper.decodeText("", ""), *floatArrayOf(
                    1.0f,
                    0.0f
                ))
            subAnim.setDuration(133)
            subAnim.start()
            val layout = owner.pendingView?.findViewById<ConstraintLayout>(R.id.cl_recovery_promo)
            val layoutAnim = ObjectAnimator.ofFloat(layout, AppHelper.decodeText("", ""), *floatArrayOf(
                    1.0f,
                    0.0f
                ))
            layoutAnim.setDuration(133)
            layoutAnim.start()
        }
    }
}
