/*
 * Keeps a draggable handle and a text popup at the end edge of this frame in step with a
 * RecyclerView, in both directions. When the list scrolls, scrollListener places the handle by the
 * list's scroll fraction and schedules hideHandle. When the track or handle is pressed, the shared
 * touchListener marks the handle selected, which mutes scrollListener. onDrag then turns the
 * finger's fraction of this view's height into an adapter position, scrolls there, and fills the
 * popup when the adapter is an OnPopupTextUpdate. Touches do nothing until a RecyclerView is
 * attached, either by hand or by onAttachedToWindow finding a sibling.
 */
package melbenex.photosrecovery.allrecovery.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Fast scroller laid over a RecyclerView: a track, a draggable handle, and a popup that shows the
 * adapter's text (OnPopupTextUpdate) for the position under the handle.
 */
class RecyclerViewFastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ScrollDirection { VERTICAL, HORIZONTAL }

    /** Implemented by adapters: the popup text for a position. */
    interface OnPopupTextUpdate {
        fun onChange(position: Int): CharSequence?
    }

    interface HandleStateListener {
        fun onEngaged() {}
        /**
         * percentage is the clamped 0..1 touch fraction, and position is the adapter index onDrag
         * scrolled to.
         */
        fun onDragged(percentage: Float, position: Int) {}
        fun onReleased() {}
    }

    @JvmField var scrollDirection = ScrollDirection.VERTICAL
    @JvmField var popupAfterHandle = false
    @JvmField var handleVisibilityDuration = 1000L
    @JvmField var handleStateListener: HandleStateListener? = null

    @JvmField val trackView: View = View(context)
    @JvmField val handleView: View = View(context)
    @JvmField val popupContainer: LinearLayout = LinearLayout(context)
    @JvmField val popupTextView: TextView = TextView(context)
    lateinit var touchListener: View.OnTouchListener
    lateinit var recyclerView: RecyclerView

    /**
     * It is removed before every repost, so only the latest scroll or release sets when the handle
     * hides.
     */
    private val hideHandle = Runnable { setViewVisible(handleView, false) }

    @JvmField
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            // While a finger holds the handle, onDrag owns its position; returning here keeps list
            // scroll events from pulling it back.
            if (handleView.isSelected) return
            // The scrollable distance is range minus extent: content of 3000 px shown 1000 px at a
            // time gives 2000, so an offset of 500 puts the handle at a quarter of its travel.
            val range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent()
            // Content that fits the view has no range, and dividing by zero or a negative number
            // would misplace the handle.
            if (range <= 0) return
            val fraction = rv.computeVerticalScrollOffset().toFloat() / range
            moveHandle(fraction * (height - handleView.height))
            setViewVisible(handleView, true)
            removeCallbacks(hideHandle)
            postDelayed(hideHandle, handleVisibilityDuration)
        }
    }

    init {
        val density = resources.displayMetrics.density
        trackView.layoutParams = LayoutParams((4 * density).toInt(), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
        handleView.layoutParams = LayoutParams((8 * density).toInt(), (48 * density).toInt(), Gravity.END)
        handleView.background = GradientDrawable().apply {
            cornerRadius = 4 * density
            setColor(Color.parseColor("#993D7BFF"))
        }
        popupTextView.setTextColor(Color.WHITE)
        popupTextView.setPadding((12 * density).toInt(), (6 * density).toInt(), (12 * density).toInt(), (6 * density).toInt())
        popupContainer.background = GradientDrawable().apply {
            cornerRadius = 16 * density
            setColor(Color.parseColor("#CC333333"))
        }
        popupContainer.addView(popupTextView)
        popupContainer.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END
        ).apply { marginEnd = (16 * density).toInt() }
        addView(trackView)
        addView(handleView)
        addView(popupContainer)
        // INVISIBLE rather than GONE keeps these views measured, so moveHandle can read their
        // heights before they first show.
        setViewVisible(popupContainer, false)
        setViewVisible(handleView, false)
        setupTouch()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Searches only when nothing was attached by hand, and takes the first RecyclerView among
        // this view's siblings.
        if (!::recyclerView.isInitialized) {
            val parentGroup = parent as? ViewGroup ?: return
            for (i in 0 until parentGroup.childCount) {
                val child = parentGroup.getChildAt(i)
                if (child is RecyclerView) {
                    attachFastScrollerToRecyclerView(child)
                    break
                }
            }
        }
    }

    fun attachFastScrollerToRecyclerView(rv: RecyclerView) {
        // Drops the listener from the previous list so that list stops moving this handle.
        if (::recyclerView.isInitialized) recyclerView.removeOnScrollListener(scrollListener)
        recyclerView = rv
        rv.addOnScrollListener(scrollListener)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    private fun moveHandle(y: Float) {
        // Clamps the handle's top to its travel; the floor at zero covers a view shorter than the
        // handle, whose travel would be negative.
        val top = y.coerceIn(0f, (height - handleView.height).toFloat().coerceAtLeast(0f))
        handleView.y = top
        popupContainer.y = (top + handleView.height / 2f - popupContainer.height / 2f).coerceAtLeast(0f)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouch() {
        touchListener = View.OnTouchListener { v, event ->
            if (!::recyclerView.isInitialized) return@OnTouchListener false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    handleView.isSelected = true
                    removeCallbacks(hideHandle)
                    setViewVisible(handleView, true)
                    handleStateListener?.onEngaged()
                    // event.y is relative to the touched view, and adding that view's y converts
                    // it into this frame's coordinates, which onDrag divides by height.
                    onDrag(event.y + v.y)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    onDrag(event.y + v.y)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handleView.isSelected = false
                    setViewVisible(popupContainer, false)
                    // The handle lingers for handleVisibilityDuration after release, while the
                    // popup hides at once.
                    postDelayed(hideHandle, handleVisibilityDuration)
                    handleStateListener?.onReleased()
                    true
                }
                else -> false
            }
        }
        trackView.setOnTouchListener(touchListener)
        handleView.setOnTouchListener(touchListener)
    }

    private fun onDrag(touchY: Float) {
        val adapter = recyclerView.adapter ?: return
        val count = adapter.itemCount
        if (count == 0 || height == 0) return
        // For example, height 1000 and a touch at 250 give 0.25; touches above or below the view
        // clamp to 0 or 1.
        val fraction = (touchY / height).coerceIn(0f, 1f)
        moveHandle(fraction * (height - handleView.height))
        // With 101 items, 0.25 maps to position 25; only fraction 1 reaches the last item, count -
        // 1.
        val position = ((count - 1) * fraction).toInt()
        recyclerView.scrollToPosition(position)
        if (adapter is OnPopupTextUpdate) {
            val text = adapter.onChange(position)
            popupTextView.text = text
            // The popup shows only for non-empty text; an adapter that is not an OnPopupTextUpdate
            // leaves the popup as it was.
            setViewVisible(popupContainer, !text.isNullOrEmpty())
        }
        handleStateListener?.onDragged(fraction, position)
    }

    companion object {
        @JvmStatic
        fun setViewVisible(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }
}
