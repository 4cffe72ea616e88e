/*
 * A coroutine block that starts an endless pulse on up to three price views and returns at once.
 * The animations go on running on the views after the block has finished.
 */
package ads2

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Pulses the old, new and sale price views until the page clears their animations. */
class PriceAnimationTask(
    @JvmField val oldPrice: View?,
    @JvmField val newPrice: View?,
    @JvmField val salePrice: View?,
    @JvmField val completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        for (view in listOf(oldPrice, newPrice, salePrice)) {
            view?.startAnimation(
                ScaleAnimation(1f, 1.06f, 1f, 1.06f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 600L
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }
            )
        }
        return Unit
    }
}
