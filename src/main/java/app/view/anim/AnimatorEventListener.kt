/*
 * Listens to animator lifecycle events and, by kind, drives one of several effects. These are
 * forwarding to a callback holder, starting and then looping a Lottie intro, resetting a PIN
 * screen after a horizontal move, resetting a rating ripple, and tracking running animators in a
 * host list. The start, end and cancel handlers share kind numbers, so kind 5 adds the animator on
 * start and the catch-all end branch removes it. Kinds without a branch fall back to the adapter's
 * empty default.
 */
package app.view.anim

import melbenex.photosrecovery.allrecovery.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.callback.CallbackHandler
import app.containers.AnimatorSetCollection
import app.dispatch2.TaskRunnable
import app.dispatch4.AnimatorHostHolder
import app.rate.RippleDialog
import app.recovery.ui.RecoveryPromoFragment
import com.airbnb.lottie.LottieAnimationView
import com.android.ratelib.StarRippleView
import melbenex.photosrecovery.allrecovery.activity.VaultPinActivity

/** Animator listener whose behaviour is chosen by [kind]. */
class AnimatorEventListener(
	private val kind: Int,
	private val target: Any,
	private val payload: Any,
) : AnimatorListenerAdapter()
{
	/**
	 * The flag is ignored; only the argument order changes.
	 */
	constructor( payload: Any, target: Any, flag: Boolean, kind: Int ) : this( kind, target, payload )

	override fun onAnimationStart( animation: Animator )
	{
		when ( kind )
		{
			0 -> ( target as AnimatorCallbackHolder ).onStart()
			4 ->
			{
				val fragment = target as RecoveryPromoFragment
				val background = fragment.backgroundView
				if ( background != null )
				{
					background.setBackgroundResource( R.drawable.bg_anim_background )
				}
				val asset = payload as LottieAnimationView
				// 0 is View.VISIBLE. The follow-up task goes to the view's message queue, so it
				// runs on a later pass rather than inside this callback.
				asset.visibility = 0
				asset.post(
					TaskRunnable(
						10,
						fragment,
						asset,
					)
				)
			}

			// 2 is LAYER_TYPE_HARDWARE and is held only while the view moves; end and cancel set
			// it back to 0, LAYER_TYPE_NONE.
			2 -> ( payload as View ).setLayerType( 2, null )
			5 -> ( payload as AnimatorHostHolder ).animators.add( animation )
			else -> super.onAnimationStart( animation )
		}
	}

	override fun onAnimationEnd( animation: Animator )
	{
		when ( kind )
		{
			0 -> ( target as AnimatorCallbackHolder ).onEnd()
			1 ->
			{
				( target as AnimatorHolder ).animator.setProgress( 1.0f )
				ViewUtils.hideView( payload as View )
			}

			2 ->
			{
				val target2 = payload as View
				target2.setTranslationX( 0f )
				target2.setLayerType( 0, null )
				val activity = target as VaultPinActivity
				// The input is cleared and the dots are redrawn for an empty string before it is
				// unlocked.
				activity.pinInput?.setText( "" )
				activity.renderPinDots( "" )
				activity.inputLocked = false
				activity.pinInput?.setEnabled( true )
			}

			3 ->
			{
				val rippleView = target as StarRippleView
				rippleView.e = 0.0f
				rippleView.f = 0.0f
				rippleView.invalidate()
				val dialog = ( payload as CallbackHandler ).handler as RippleDialog
				// 8 is View.GONE.
				dialog.rippleOverlay?.setVisibility( 8 )
				dialog.animating = true
				rippleView.j = true
			}

			4 ->
			{
				val asset = payload as LottieAnimationView
				asset.removeAllAnimatorListeners()
				val fragment = target as RecoveryPromoFragment
				if ( !fragment.isDismissed )
				{
					// Keep looping the tail of the animation.
					asset.setMinAndMaxFrame( 192, 235 )
					asset.setRepeatCount( -1 )
					asset.playAnimation()
				}
			}

			else ->
			{
				val ownerHandle = target as AnimatorSetCollection
				ownerHandle.remove( animation )
				( payload as AnimatorHostHolder ).animators.remove( animation )
			}
		}
	}

	override fun onAnimationCancel( animation: Animator )
	{
		when ( kind )
		{
			0 -> ( target as AnimatorCallbackHolder ).onCancel()
			2 ->
			{
				// Cancel only resets the view. The framework follows cancel with onAnimationEnd,
				// where kind 2 also clears the PIN input.
				val payload = payload as View
				payload.setTranslationX( 0f )
				payload.setLayerType( 0, null )
			}

			else -> super.onAnimationCancel( animation )
		}
	}
}
