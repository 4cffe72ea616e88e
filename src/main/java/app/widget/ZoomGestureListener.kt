/*
 * Scale listener that turns pinch gestures into callbacks on a SmartRecyclerView reached through
 * the owner's target. It subtracts the detector's scale factor from the view's stored scale. It
 * fires only while that stored scale is exactly 1. Then it stores the factor, so later events do
 * nothing while the value differs from 1.
 */
package app.widget

import android.view.ScaleGestureDetector
import app.work.DispatchListener
import melbenex.photosrecovery.allrecovery.ui.widget.SmartRecyclerView

class ZoomGestureListener(private val owner: DispatchListener) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    private val shrinkThreshold = -0.15f
    private val growThreshold = 0.15f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val currentTime = System.currentTimeMillis()
        val zoomOwner = (owner.target as SmartRecyclerView)
        // Ignore scale events shortly after the last zoom change
        if (currentTime - zoomOwner.lastZoomTime < 500) {
            return false
        }

        // With a stored scale of 1.0, a factor of 1.2 gives -0.2, which is below -0.15 and calls
        // onAction. A factor of 0.8 gives 0.2 and calls onDismiss.
        val gesture = zoomOwner.currentScale - detector.scaleFactor
        val zoomOwner2 = (owner.target as SmartRecyclerView)
        val reaction: ActionCallbacks? = zoomOwner2.actionCallbacks
        when {
            gesture < shrinkThreshold && zoomOwner2.currentScale == 1f -> {
                reaction?.onAction()
                zoomOwner2.currentScale = detector.scaleFactor
            }
            gesture > growThreshold && zoomOwner2.currentScale == 1f -> {
                reaction?.onDismiss()
                zoomOwner2.currentScale = detector.scaleFactor
            }
        }

        return false
    }
}
