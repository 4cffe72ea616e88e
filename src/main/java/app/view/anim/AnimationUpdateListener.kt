/*
 * Handles each frame of a value animation in one of two ways, chosen by kind. Kind 0 redraws the
 * parent of a view reached through a delegate chain. Any other kind starts a bounce on two logos
 * of a billing activity once the animated value passes 0.5. A shared BooleanRef passed as target
 * makes that bounce start only once, and host must be that activity.
 */
package app.view.anim

import melbenex.photosrecovery.allrecovery.R
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import app.billing2.BillingBaseActivity
import app.delegate.MultiDelegate
import app.recovery.ui.AnimatorEndListener
import text.StringDecoder
import app.widget.TagHolder
import kotlin.jvm.internal.Ref

/** Update listener whose behaviour is chosen by [kind]. */
class AnimationUpdateListener(
	private val target: Any,
	private val host: KeyEvent.Callback,
	private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener
{
	override fun onAnimationUpdate( animation: ValueAnimator )
	{
		when ( kind )
		{
			0 ->
			{
				// The casts expect target to wrap a TagHolder; any other object throws
				// ClassCastException on the first frame.
				val handle = target as MultiDelegate
				val forwarder = handle.delegate as TagHolder
				val view = forwarder.holderView
				val parent = view.parent as View
				parent.invalidate()
			}

			else ->
			{
				// A value that is not a Float falls back to 1.0, which is above 0.5, so such an
				// animator starts the bounce on its first frame.
				val value = animation.animatedValue as? Float ?: 1.0f
				// Past the halfway point the bounce of both logos is started, once only.
				if ( value > 0.5f )
				{
					val triggered = target as Ref.BooleanRef
					// The flag must start true and is cleared before any work. With frame values
					// 0.4, 0.6 and 0.8, only the 0.6 frame starts the logos, and later frames see
					// false and skip.
					if ( triggered.element )
					{
						triggered.element = false
						val activity = host as BillingBaseActivity
						val primaryLogo = activity.promoView?.findViewById<View>( R.id.intro_primary_logo )
						val secondaryLogo = activity.promoView?.findViewById<View>( R.id.intro_secondary_logo )
						// Both holders share the same keyframes over 950 ms. From 0 the value
						// overshoots to 1.2 at about 31%, dips to 0.94 near 58%, reaches 1.01 near
						// 79% and settles at 1.0.
						val animatorA = ObjectAnimator.ofPropertyValuesHolder(
							primaryLogo,
							PropertyValuesHolder.ofKeyframe(
								StringDecoder.decodeText( "", "" ),
								Keyframe.ofFloat( 0.0f, 0.0f ),
								Keyframe.ofFloat( 0.3148f, 1.2f ),
								Keyframe.ofFloat( 0.5789f, 0.94f ),
								Keyframe.ofFloat( 0.7894f, 1.01f ),
								Keyframe.ofFloat( 1.0f, 1.0f ),
							),
							PropertyValuesHolder.ofKeyframe(
								StringDecoder.decodeText( "", "" ),
								Keyframe.ofFloat( 0.0f, 0.0f ),
								Keyframe.ofFloat( 0.3148f, 1.2f ),
								Keyframe.ofFloat( 0.5789f, 0.94f ),
								Keyframe.ofFloat( 0.7894f, 1.01f ),
								Keyframe.ofFloat( 1.0f, 1.0f ),
							),
						)
						animatorA.duration = 950L
						animatorA.addListener( AnimatorEndListener( primaryLogo, 4 ) )
						StringDecoder.decodeText( "", "" )
						animatorA.start()
						// If the holder is null, the animation still runs but is not registered
						// there.
						activity.animatorSetHolder?.addAnimator( animatorA )
						val animatorB = ObjectAnimator.ofPropertyValuesHolder(
							secondaryLogo,
							PropertyValuesHolder.ofKeyframe(
								StringDecoder.decodeText( "", "" ),
								Keyframe.ofFloat( 0.0f, 0.0f ),
								Keyframe.ofFloat( 0.3148f, 1.2f ),
								Keyframe.ofFloat( 0.5789f, 0.94f ),
								Keyframe.ofFloat( 0.7894f, 1.01f ),
								Keyframe.ofFloat( 1.0f, 1.0f ),
							),
							PropertyValuesHolder.ofKeyframe(
								StringDecoder.decodeText( "", "" ),
								Keyframe.ofFloat( 0.0f, 0.0f ),
								Keyframe.ofFloat( 0.3148f, 1.2f ),
								Keyframe.ofFloat( 0.5789f, 0.94f ),
								Keyframe.ofFloat( 0.7894f, 1.01f ),
								Keyframe.ofFloat( 1.0f, 1.0f ),
							),
						)
						animatorB.duration = 950L
						animatorB.addListener( AnimatorEndListener( secondaryLogo, 5 ) )
						StringDecoder.decodeText( "", "" )
						animatorB.start()
						activity.animatorSetHolder?.addAnimator( animatorB )
					}
				}
			}
		}
	}
}
