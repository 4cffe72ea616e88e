/*
 * Stacks a PhotoCompareView under two text labels and two divider views, and lets the user drag
 * the divider sideways to move the compare line. A drag that starts on the divider is handled
 * here. Both divider views shift by the same amount, the left one's centre becomes a fraction of
 * this view's width, and that fraction goes to PhotoCompareView, which redraws the split. Other
 * touches pass through to PhotoCompareView for zoom and pan. setImages hands the two files on,
 * swapping their order and labels under right-to-left locales, and onLayout moves the dividers
 * back to the stored fraction after each layout pass.
 */
package melbenex.photosrecovery.allrecovery.view.beta.photocompareviewlib

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt
import listeners.ProgressListener
import melbenex.photosrecovery.allrecovery.R
import java.io.File

class NewResultPhotoCompareView : ConstraintLayout {

    val photoCompareView: PhotoCompareView?
    private val leftLabel: AppCompatTextView?
    private val rightLabel: AppCompatTextView?
    private val leftSlider: View?
    private val rightSlider: View?
    private var leftImageFile: File? = null
    private var rightImageFile: File? = null
    /**
     * Divider position as a fraction of this view's width, where 0.5 is centred; only drags change
     * it, and onLayout reads it again.
     */
    private var comparePercent = 0.5f
    private var isDragging = false // touch drag slider
    /**
     * Last touch x in pixels, rounded; each move event uses it to compute its step and then
     * overwrites it.
     */
    private var lastTouchX = 0

    fun setOnProgressUpdate(progressListener: ProgressListener?) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_new_result_compare_view, this, true)
        photoCompareView = view.findViewById(R.id.pcv_view)
        leftLabel = view.findViewById(R.id.tv_left_label)
        rightLabel = view.findViewById(R.id.tv_right_label)
        leftSlider = view.findViewById(R.id.view_compare_line)
        rightSlider = view.findViewById(R.id.view_compare_line_right)
        // The layout direction comes from the first entry of the locale list on API 24 and later,
        // and from the single configuration locale before that; under right-to-left the two label
        // texts trade places.
        if (TextUtils.getLayoutDirectionFromLocale(Build.VERSION.SDK_INT
                .let {
                    if (it >= Build.VERSION_CODES.N) {
                        context.resources.configuration.locales
                            .get(0)
                    } else {
                        context.resources.configuration.locale
                    }
                }
        ) == View.LAYOUT_DIRECTION_RTL
        ) {
            leftLabel?.setText(context.getString(R.string.after)) // right
            rightLabel?.setText(context.getString(R.string.before)) // left
        } else {
            // LTR
            leftLabel?.setText(context.getString(R.string.before))
            rightLabel?.setText(context.getString(R.string.after))
        }

        if (leftImageFile != null && rightImageFile != null) {
            setImages(
                leftImageFile!!, rightImageFile!!,
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super.onLayout positions the dividers from the layout file, so they are then moved to
        // the stored fraction to keep them where the user left them across relayouts.
        super.onLayout(changed, left, top, right, bottom)

        val cp = comparePercent
        comparePercent = cp

        leftSlider?.apply {
            // Centres the divider on the fraction: with this view 1000 px wide, fraction 0.5 and a
            // divider 20 px wide, left becomes 490 and right 510, around x = 500.
            val pos = (this@NewResultPhotoCompareView.width * cp - width / 2).toInt()
            val end = pos + width
            this.left = pos
            this.right = end
        }

        rightSlider?.apply {
            val pos = (this@NewResultPhotoCompareView.width * cp - width / 2).toInt()
            val end = pos + width
            this.left = pos
            this.right = end
        }

        // Keeps the drawn compare line in step with the dividers after layout.
        photoCompareView?.setCompareLinePercent(cp)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val action = ev?.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // The hit area is the right divider's horizontal span, from the top down to this
                // view's bottom coordinate; a down touch inside it starts a drag and is consumed,
                // so PhotoCompareView never sees that gesture.
                val slidingRect = Rect(
                    rightSlider?.left ?: 0,
                    0,
                    rightSlider?.right ?: 0,
                    bottom
                )
                if (slidingRect.contains(ev!!.x.roundToInt(), ev.y.roundToInt())) {
                    isDragging = true
                    lastTouchX = ev.x.roundToInt()
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    var deltaX = (ev!!.x - lastTouchX).roundToInt()

                    // 限制边界
                    if (deltaX < 0 && (leftSlider?.left ?: 0) + deltaX <= 0) {
                        // Clamps the step so the left divider stops at the edges: with left at 5
                        // and a step of -12, the step becomes -5 and left lands on 0; the next
                        // branch does the same at the right edge against width.
                        deltaX = -(leftSlider?.left ?: 0)
                    }
                    if (deltaX > 0 && (leftSlider?.right ?: 0) + deltaX >= width) {
                        deltaX = width - (leftSlider?.right ?: 0)
                    }

                    lastTouchX = ev.x.roundToInt()

                    // Both dividers move by the same step, and the fraction comes from the left
                    // divider's centre, e.g. left 490 and width 20 in a 1000 px view gives (490 +
                    // 10) / 1000 = 0.5.
                    val newLeft = (leftSlider?.left ?: 0) + deltaX
                    val newRight = (leftSlider?.right ?: 0) + deltaX

                    if (newLeft >= 0 && newRight <= width) {
                        leftSlider?.left = newLeft
                        leftSlider?.right = newRight

                        rightSlider?.left = (rightSlider?.left ?: 0) + deltaX
                        rightSlider?.right = (rightSlider?.right ?: 0) + deltaX

                        leftSlider?.let {
                            comparePercent = ((it.left + it.width / 2f) / width.toFloat())
                            photoCompareView?.setCompareLinePercent(comparePercent)
                        }
                    }
                    // Every move during a drag is consumed, including ones clamped to a zero step,
                    // so children get no move events while dragging.
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                isDragging = false
            }
        }
        // Non-drag events, and the up event that ends a drag, go on to the children as usual.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Files are stored and passed straight to PhotoCompareView; under right-to-left the right file
     * is drawn on the left side with the after label and the left file on the right side with the
     * before label.
     */
    fun setImages(leftImageFile: File, rightImageFile: File) {
        this.leftImageFile = leftImageFile
        this.rightImageFile = rightImageFile

        val config = context.resources.configuration

        if (TextUtils.getLayoutDirectionFromLocale(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
            ) == LAYOUT_DIRECTION_RTL
        ) {
            photoCompareView?.setFiles(
                rightImageFile, leftImageFile,
                context.getString(R.string.after),
                context.getString(R.string.before)
            )
        } else {
            photoCompareView?.setFiles(
                leftImageFile, rightImageFile,
                context.getString(R.string.before),
                context.getString(R.string.after)
            )
        }
    }

    /**
     * Forwards the callback that PhotoCompareView invokes when an image fails to initialize.
     */
    fun setErrorListener(errorListener: (() -> Any?)?) {
        photoCompareView?.setErrorListener(errorListener)
    }

}
