/*
 * Shows a bottom-sheet rating dialog with five tappable stars, an illustration, text views,
 * particle images and a StarRippleView. setUpContent binds the views and puts userName into the
 * title. It also gives each star (indices 0–4) and the action button (5) an OptionClickListener,
 * builds the illustration's alpha animators and posts a delayed task. setState turns a star count
 * from 0 to 5 into star images, an illustration and texts, then sets which view group is visible
 * and whether the button is enabled. animateImage runs the shared fadeOutAnimator, whose listener
 * receives the new illustration resource.
 */
package app.rate

import melbenex.photosrecovery.allrecovery.R
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.selmevio.SwitchTask
import app.dialog.DismissListener
import app.tasks.ActionTouchListener
import app.ui.BottomSheetDialogBase
import app.work.AudioSinkState
import com.android.ratelib.StarRippleView

/**
 * userName fills the send_feedback title, and activity supplies the string resources for it.
 */
class RippleDialog(
    val activity: Activity,
    val userName: String,
    @JvmField val listener: AudioSinkState
) : BottomSheetDialogBase(activity, R.style.BottomSheetDialog) {
    companion object {
        /**
         * State 0 means no star is chosen: all stars are unchosen, the intro views show and the
         * action button is disabled.
         */
        const val INITIAL_STATE = 0
    }

    var mainImage: AppCompatImageView? = null
    var titleText: AppCompatTextView? = null
    var primaryText: AppCompatTextView? = null
    var secondaryText: AppCompatTextView? = null
    var contentLayout: ConstraintLayout? = null
    var tipText: AppCompatTextView? = null
    var star1: AppCompatImageView? = null
    var star2: AppCompatImageView? = null
    var star3: AppCompatImageView? = null
    var star4: AppCompatImageView? = null
    var star5: AppCompatImageView? = null
    var actionButton: AppCompatTextView? = null
    var particle1: AppCompatImageView? = null
    var particle2: AppCompatImageView? = null
    var particle3: AppCompatImageView? = null
    var particle4: AppCompatImageView? = null
    var particle5: AppCompatImageView? = null
    var rippleView: StarRippleView? = null
    /**
     * Holds only the particle views found in the layout, in order 1 to 5. setUpContent fills it,
     * and setState and pauseAndHideParticles hide them as a group.
     */
    val particleList: MutableList<AppCompatImageView> = ArrayList()
    @JvmField
    var state = 0
    /**
     * Set true by setState. Until then pauseAndHideParticles does nothing, so earlier calls leave
     * the animator running.
     */
    var animating = false
    /**
     * Both animators are built only when the ivEarth view is found. Otherwise they stay null and
     * animateImage does nothing.
     */
    var fadeOutAnimator: ObjectAnimator? = null
    var fadeInAnimator: ObjectAnimator? = null
    override val layoutResId: Int
        get() = R.layout.dialog_widget_bubble
    override fun getDimAmount(): Float = 0.8f

    override fun initViews() {
        // Neither a touch outside nor the back key closes the sheet, so closing it is left to code
        // that calls dismiss.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun setUpContent() {
        mainImage = findViewById(R.id.ivEarth)
        titleText = findViewById(R.id.tvSendFeedbackTitle)
        primaryText = findViewById(R.id.tvPrimaryInfo)
        secondaryText = findViewById(R.id.tvSecondaryInfo)
        tipText = findViewById(R.id.tvTip)
        contentLayout = findViewById(R.id.clContent)
        star1 = findViewById(R.id.ivStar1)
        star2 = findViewById(R.id.ivStar2)
        star3 = findViewById(R.id.ivStar3)
        star4 = findViewById(R.id.ivStar4)
        star5 = findViewById(R.id.ivStar5)
        actionButton = findViewById(R.id.btnSubmit)
        particle1 = findViewById(R.id.ivParticle1)
        particle2 = findViewById(R.id.ivParticle2)
        particle3 = findViewById(R.id.ivParticle3)
        particle4 = findViewById(R.id.ivParticle4)
        particle5 = findViewById(R.id.ivParticle5)
        rippleView = findViewById(R.id.ratingRippleView)
        // userName fills the first format specifier in send_feedback. A specifier that asks for a
        // second argument would make String.format throw.
        titleText?.setText(String.format(activity.getString(R.string.send_feedback), userName))
        // A layout that lacks a particle view simply yields a shorter list.
        particle1?.let { particleList.add(it) }
        particle2?.let { particleList.add(it) }
        particle3?.let { particleList.add(it) }
        particle4?.let { particleList.add(it) }
        particle5?.let { particleList.add(it) }
        // Stays disabled until setState moves away from state 0.
        actionButton?.setEnabled(false)
        // Each star's listener carries its zero-based index, and index 5 marks the action button.
        star1?.setOnClickListener(OptionClickListener(this, 0))
        star2?.setOnClickListener(OptionClickListener(this, 1))
        star3?.setOnClickListener(OptionClickListener(this, 2))
        star4?.setOnClickListener(OptionClickListener(this, 3))
        star5?.setOnClickListener(OptionClickListener(this, 4))
        actionButton?.setOnClickListener(OptionClickListener(this, 5))
        val image = mainImage
        if (image != null) {
            // Fades from full to 40% opacity in 100 ms at constant speed. The fade-in mirrors it
            // from 0.4 back to 1.0 with the same timing.
            fadeOutAnimator = ObjectAnimator.ofFloat(image, "alpha", 1.0f, 0.4f)
            fadeOutAnimator?.setDuration(100)
            fadeOutAnimator?.setInterpolator(LinearInterpolator())
            fadeInAnimator = ObjectAnimator.ofFloat(image, "alpha", 0.4f, 1.0f)
            fadeInAnimator?.setDuration(100)
            fadeInAnimator?.setInterpolator(LinearInterpolator())
        }
        setOnDismissListener(DismissListener(this, 4))
        // Handler() binds to the calling thread's Looper, so setUpContent must run on a thread
        // that has one. The task receives this dialog and runs 500 ms later.
        Handler().postDelayed(SwitchTask(this, 19), 500)
        actionButton?.let { it.setOnTouchListener(ActionTouchListener(it, 3)) }
    }

    /**
     * Pauses the animator rather than ending it, so a later resume continues from the same point.
     * Particles that are already invisible are left untouched.
     */
    fun pauseAndHideParticles(animator: ValueAnimator) {
        if (animating) {
            animator.pause()
            for (view in particleList) {
                if (view.visibility != View.INVISIBLE) {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * A count N lights stars 1..N, fades to illustration ic_earth_(N+1) and picks a body text.
     * Example: setState(3) lights stars 1–3, fades to ic_earth_4, shows rate_body_5 and
     * rating_is_anonymous, and the button reads ok. A value outside 0..5 matches no branch, so
     * stars, image and texts keep their old values while the steps after the when still run.
     */
    fun setState(state: Int) {
        this.state = state
        when (state) {
            INITIAL_STATE -> {
                star1?.setImageResource(R.drawable.bg_star_unchoose)
                star2?.setImageResource(R.drawable.bg_star_unchoose)
                star3?.setImageResource(R.drawable.bg_star_unchoose)
                star4?.setImageResource(R.drawable.bg_star_unchoose)
                star5?.setImageResource(R.drawable.bg_star_unchoose)
                if (mainImage != null) {
                    animateImage(mainImage, R.drawable.ic_earth_1)
                }
                primaryText?.setText(R.string.rate_body)
                secondaryText?.setText(R.string.rating_is_anonymous)
            }
            1 -> {
                star1?.setImageResource(R.drawable.bg_star_choose)
                star2?.setImageResource(R.drawable.bg_star_unchoose)
                star3?.setImageResource(R.drawable.bg_star_unchoose)
                star4?.setImageResource(R.drawable.bg_star_unchoose)
                star5?.setImageResource(R.drawable.bg_star_unchoose)
                if (mainImage != null) {
                    animateImage(mainImage, R.drawable.ic_earth_2)
                }
                primaryText?.setText(R.string.rate_body)
                secondaryText?.setText(R.string.rating_is_anonymous)
            }
            2 -> {
                star1?.setImageResource(R.drawable.bg_star_choose)
                star2?.setImageResource(R.drawable.bg_star_choose)
                star3?.setImageResource(R.drawable.bg_star_unchoose)
                star4?.setImageResource(R.drawable.bg_star_unchoose)
                star5?.setImageResource(R.drawable.bg_star_unchoose)
                if (mainImage != null) {
                    animateImage(mainImage, R.drawable.ic_earth_3)
                }
                // Two stars switch the body to rate_body_4. Three or more stars use rate_body_5.
                primaryText?.setText(R.string.rate_body_4)
                secondaryText?.setText(R.string.rating_is_anonymous)
            }
            3 -> {
                star1?.setImageResource(R.drawable.bg_star_choose)
                star2?.setImageResource(R.drawable.bg_star_choose)
                star3?.setImageResource(R.drawable.bg_star_choose)
                star4?.setImageResource(R.drawable.bg_star_unchoose)
                star5?.setImageResource(R.drawable.bg_star_unchoose)
                if (mainImage != null) {
                    animateImage(mainImage, R.drawable.ic_earth_4)
                }
                primaryText?.setText(R.string.rate_body_5)
                secondaryText?.setText(R.string.rating_is_anonymous)
            }
            4 -> {
                star1?.setImageResource(R.drawable.bg_star_choose)
                star2?.setImageResource(R.drawable.bg_star_choose)
                star3?.setImageResource(R.drawable.bg_star_choose)
                star4?.setImageResource(R.drawable.bg_star_choose)
                star5?.setImageResource(R.drawable.bg_star_unchoose)
                if (mainImage != null) {
                    animateImage(mainImage, R.drawable.ic_earth_5)
                }
                primaryText?.setText(R.string.rate_body_5)
                secondaryText?.setText(R.string.rating_is_anonymous)
            }
            5 -> {
                star1?.setImageResource(R.drawable.bg_star_choose)
                star2?.setImageResource(R.drawable.bg_star_choose)
                star3?.setImageResource(R.drawable.bg_star_choose)
                star4?.setImageResource(R.drawable.bg_star_choose)
                star5?.setImageResource(R.drawable.bg_star_choose)
                if (mainImage != null) {
                    animateImage(mainImage, R.drawable.ic_earth_6)
                }
                primaryText?.setText(R.string.rate_body_5)
                // Only the full five-star rating changes the secondary line to anonymous_rate.
                secondaryText?.setText(R.string.anonymous_rate)
            }
        }
        animating = true
        rippleView?.j = true
        // Particles are hidden on every state change. Views that are already invisible are
        // skipped.
        for (view in particleList) {
            if (view.visibility != View.INVISIBLE) {
                view.visibility = View.INVISIBLE
            }
        }
        // State 0 shows the title, content layout and tip and hides the two body texts, and any
        // other state does the reverse. INVISIBLE keeps the space of hidden views, so the layout
        // does not shift.
        titleText?.setVisibility(if (this.state == 0) View.VISIBLE else View.INVISIBLE)
        contentLayout?.setVisibility(if (this.state == 0) View.VISIBLE else View.INVISIBLE)
        tipText?.setVisibility(if (this.state == 0) View.VISIBLE else View.INVISIBLE)
        primaryText?.setVisibility(if (this.state != 0) View.VISIBLE else View.INVISIBLE)
        secondaryText?.setVisibility(if (this.state != 0) View.VISIBLE else View.INVISIBLE)
        // Enabled for any nonzero state, so a star must be chosen before the button responds.
        actionButton?.setEnabled(if (this.state == 0) false else true)
        // The text reads submit only at five stars, and ok otherwise.
        actionButton?.setText(if (state == 5) R.string.submit else R.string.ok)
    }

    /**
     * Each call replaces any earlier listeners on the shared fade-out animator with a fresh
     * ImageSwapAnimatorListener for the target resource, then starts it.
     */
    fun animateImage(view: AppCompatImageView?, resId: Int) {
        // Copying the field into a local allows the null check to smart-cast. If the animator was
        // never built, the image stays as it is.
        val animator = fadeOutAnimator
        if (animator != null) {
            animator.removeAllListeners()
            animator.addListener(ImageSwapAnimatorListener(view, resId, this))
            animator.start()
        }
    }

    /** The five stars in order; the intro hides all but [selectedStar]. */
    val starViews: List<View>
        get() = listOfNotNull(star1, star2, star3, star4, star5)

    /** The star the intro points at: the fifth. */
    val selectedStar: View?
        get() = star5
    // The ripple layer shown over the stars while the star animation runs.
    var rippleOverlay: android.view.View? = null
}
