/*
 * Tracks the centre row as selected plus a pixel offset. Drags change offset directly, flings run
 * through an OverScroller whose progress computeScroll copies in, and smoothScroll snaps offset to
 * a whole row. When motion ends on a row, settle folds offset into selected, resets it to zero and
 * posts notifySelected, so the listener hears getCurrentItem 200 ms after the wheel rests. onDraw
 * lays out rows from the same pair, wrapping indexes when cyclic and clamping offset when not.
 */
package melbenex.photosrecovery.allrecovery.view.wheelview.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import app.wheel.DividerStyle
import wheel.WheelAdapter
import wheelevents.WheelSelectionListener
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical wheel of text items: drag or fling it, it settles on one row, and the listener is told
 * the index 200 ms later.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class Action { CLICK, FLING, DRAG }

    @JvmField
    var onItemSelectedListener: WheelSelectionListener? = null

    private var adapter: WheelAdapter<*>? = null
    private var cyclic = true
    private var visibleCount = 7
    private var dividerType = DividerStyle.STANDARD
    /**
     * selected is the index at the centre while offset is 0; a positive offset moves toward later
     * items, because dragging up makes dy positive.
     */
    private var selected = 0
    private var offset = 0
    private var lastY = 0f
    private var downY = 0f
    private var dragged = false
    private val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = OverScroller(context)
    private val density = resources.displayMetrics.density
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF2A2A2A")
        textSize = 18 * density
        textAlign = Paint.Align.CENTER
    }
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFA8A8A8")
        textSize = 16 * density
        textAlign = Paint.Align.CENTER
    }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFD5D5D5")
        strokeWidth = density
    }
    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            fling(velocityY)
            return true
        }
    })
    /**
     * Removed before every repost and on each touch down, so only a selection that rests for the
     * whole delay is reported.
     */
    private val notifySelected = Runnable { onItemSelectedListener?.onItemSelected(getCurrentItem()) }

    /**
     * Row height follows the centre text size: 18 dp at density 2 is 36 px, and times 2.2 that
     * rounds to 79 px.
     */
    private val itemHeight: Int
        get() = (centerPaint.textSize * 2.2f).roundToInt()

    private val count: Int
        get() = adapter?.getItemsCount() ?: 0

    fun setAdapter(adapter: WheelAdapter<*>?) {
        this.adapter = adapter
        scroller.forceFinished(true)
        offset = 0
        selected = 0
        requestLayout()
        invalidate()
    }

    fun getAdapter(): WheelAdapter<*>? = adapter

    fun setCurrentItem(index: Int) {
        scroller.forceFinished(true)
        // Clamps the index to the adapter's range even when the wheel is cyclic; an empty adapter
        // gives 0.
        selected = if (count == 0) 0 else index.coerceIn(0, count - 1)
        offset = 0
        invalidate()
    }

    fun getCurrentItem(): Int {
        val n = count
        if (n == 0) return 0
        // Rounds offset to whole rows: with h 79, selected 3 and offset 120, this gives 3 + 2 = 5,
        // which a cyclic wheel of 5 items wraps to 0.
        val index = selected + (offset.toFloat() / itemHeight).roundToInt()
        return if (cyclic) Math.floorMod(index, n) else index.coerceIn(0, n - 1)
    }

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
    }

    fun setItemsVisibleCount(count: Int) {
        // an odd count keeps the selected row in the middle
        visibleCount = if (count % 2 == 0) count + 1 else count
        requestLayout()
    }

    fun setDividerType(type: DividerStyle) {
        dividerType = type
        invalidate()
    }

    fun setOnItemSelectedListener(listener: WheelSelectionListener?) {
        onItemSelectedListener = listener
    }

    /** Stops a running fling where it is and settles on the nearest row. */
    fun stopScroll() {
        if (!scroller.isFinished) {
            offset = scroller.currY
            scroller.forceFinished(true)
        }
        settle()
    }

    /** Scrolls to the nearest row and tells the listener. */
    fun smoothScroll(action: Action) {
        val h = itemHeight
        // Picks the nearest row boundary: with h 79, offset 100 rounds to 79 and offset 120 rounds
        // to 158.
        val target = (offset.toFloat() / h).roundToInt() * h
        if (target != offset) {
            // The scroll's end comes back through computeScroll, which calls this method again
            // with offset already on target, so that second call reaches settle.
            scroller.startScroll(0, offset, 0, target - offset, if (action == Action.FLING) 300 else 200)
            postInvalidateOnAnimation()
        } else {
            settle()
        }
    }

    private fun settle() {
        selected = getCurrentItem()
        offset = 0
        invalidate()
        removeCallbacks(notifySelected)
        if (onItemSelectedListener != null) postDelayed(notifySelected, 200L)
    }

    private fun fling(velocityY: Float) {
        val h = itemHeight
        // Cyclic bounds are half the Int range, leaving room for the scroller to add travel
        // without overflow. Otherwise the bounds run from the first item centred to the last:
        // selected 2 of 5 with h 79 gives -158 to 158.
        val min = if (cyclic) Int.MIN_VALUE / 2 else -selected * h
        val max = if (cyclic) Int.MAX_VALUE / 2 else (count - 1 - selected) * h
        // Velocity is negated because offset grows as the finger moves up, against the sign of
        // velocityY.
        scroller.fling(0, offset, 0, -velocityY.toInt(), 0, 0, min, max)
        postInvalidateOnAnimation()
    }

    private fun clamp(value: Int): Int {
        // Cyclic wheels wrap indexes instead; with no items the bounds below would be inverted and
        // coerceIn would throw.
        if (cyclic || count == 0) return value
        val h = itemHeight
        return value.coerceIn(-selected * h, (count - 1 - selected) * h)
    }

    override fun computeScroll() {
        if (scroller.isFinished) return
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.currY)
            // A finished fling hands over to the snap scroll, and a finished snap scroll calls
            // smoothScroll with nothing left to move, which settles.
            if (scroller.isFinished) smoothScroll(Action.FLING) else postInvalidateOnAnimation()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (count == 0) return false
        // Every event is fed here first, so by release flung tells whether the gesture ended as a
        // fling, which then owns the motion.
        val flung = gestures.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                removeCallbacks(notifySelected)
                lastY = event.y
                downY = event.y
                dragged = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = lastY - event.y
                lastY = event.y
                // Movement counts even before the touch slop is passed; dragged only decides, at
                // release, between a tap and a drag.
                if (abs(event.y - downY) > touchSlop) dragged = true
                offset = clamp(offset + dy.toInt())
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!flung) {
                    if (!dragged && event.actionMasked == MotionEvent.ACTION_UP) {
                        // a tap on a row above or below the middle scrolls it to the middle
                        val rows = ((event.y - height / 2f) / itemHeight).roundToInt()
                        // For example, with height 553 and h 79, a tap at y 400 is 1.56 rows below
                        // centre, which rounds to 2, so the row two below moves to the middle.
                        offset = clamp(offset + rows * itemHeight)
                        smoothScroll(Action.CLICK)
                    } else {
                        smoothScroll(Action.DRAG)
                    }
                }
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Asks for exactly visibleCount rows, so 7 rows of 79 px give 553 px, within what the
        // parent allows.
        setMeasuredDimension(width, resolveSize(itemHeight * visibleCount, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val a = adapter ?: return
        val n = a.getItemsCount()
        if (n == 0) return
        val h = itemHeight
        val centerY = height / 2f
        // floorDiv keeps part between 0 and h for negative offsets: offset -30 with h 79 gives
        // whole -1 and part 49.
        val whole = Math.floorDiv(offset, h)
        val part = offset - whole * h
        // One row past the visible half on each side fills the edge rows that are only partly
        // scrolled in.
        val half = visibleCount / 2 + 1
        for (row in -half..half) {
            var index = selected + whole + row
            if (cyclic) index = Math.floorMod(index, n) else if (index < 0 || index >= n) continue
            val y = centerY + row * h - part
            // Only the row whose middle lies within half a row of the centre uses the larger,
            // darker paint.
            val paint = if (abs(y - centerY) < h / 2f) centerPaint else outerPaint
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the text's height on y.
            val baseline = y - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(a.getItem(index).toString(), width / 2f, baseline, paint)
        }
        if (dividerType == DividerStyle.STANDARD) {
            canvas.drawLine(0f, centerY - h / 2f, width.toFloat(), centerY - h / 2f, dividerPaint)
            canvas.drawLine(0f, centerY + h / 2f, width.toFloat(), centerY + h / 2f, dividerPaint)
        }
    }
}
