/*
 * Scales the measured height of its content by an expansion fraction from 0 to 1, which either
 * jumps to its target or is driven by a ValueAnimator. setExpansion is the one place that updates
 * the fraction, derives the state, hides the view at 0 and tells the listener; setExpanded and the
 * animator both feed it.
 */
package phonecleaner.cleaner.framework.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.roundToInt

/** A vertical container that shows its content in full or folds it away, animated or at once. */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnExpansionUpdateListener {
        fun onExpansionUpdate(expansionFraction: Float, state: Int)
    }

    var duration = 300L
    var expansion = 1F
        private set
    var state = EXPANDED
        private set
    private var animator: ValueAnimator? = null
    private var listener: OnExpansionUpdateListener? = null

    /**
     * A layout still opening counts as expanded, so toggle during an opening starts a collapse.
     */
    val isExpanded: Boolean get() = state == EXPANDING || state == EXPANDED

    fun setOnExpansionUpdateListener(listener: OnExpansionUpdateListener?) {
        this.listener = listener
    }

    fun toggle() = setExpanded(!isExpanded, true)

    fun setExpanded(expand: Boolean, animate: Boolean) {
        // An expand call while expanding or expanded does nothing, and likewise for collapse.
        if (expand == isExpanded) return
        val target = if (expand) 1F else 0F
        // A running animation is stopped so the new target replaces the old one.
        animator?.cancel()
        if (!animate) {
            setExpansion(target)
            return
        }
        animator = ValueAnimator.ofFloat(expansion, target).apply {
            duration = this@ExpandableLayout.duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { setExpansion(it.animatedValue as Float) }
            start()
        }
        // Marking the move keeps setExpansion from skipping frames whose value equals the current
        // fraction.
        state = if (expand) EXPANDING else COLLAPSING
    }

    fun setExpansion(value: Float) {
        if (value == expansion && state != EXPANDING && state != COLLAPSING) return
        val delta = value - expansion
        state = when {
            // Reaching an end settles the state; between the ends the sign of the change decides
            // it, e.g. 0.6 after 0.8 is COLLAPSING.
            value == 0F -> COLLAPSED
            value == 1F -> EXPANDED
            delta < 0 -> COLLAPSING
            else -> EXPANDING
        }
        expansion = value
        visibility = if (state == COLLAPSED) View.GONE else View.VISIBLE
        listener?.onExpansionUpdate(value, state)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With a measured height of 200 and expansion 0.25, the view takes 50.
        val height = (measuredHeight * expansion).roundToInt()
        setMeasuredDimension(measuredWidth, height)
    }

    override fun onDetachedFromWindow() {
        // Stops updates to a view that has left the window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val COLLAPSED = 0
        const val COLLAPSING = 1
        const val EXPANDING = 2
        const val EXPANDED = 3
    }
}
