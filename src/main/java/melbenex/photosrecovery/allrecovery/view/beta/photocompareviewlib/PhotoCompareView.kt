/*
 * Draws two images split by a vertical line at a fraction of the view's width, with a rounded
 * label over each side. The left image fills the part left of the line and the right image the
 * part right of it. Images load lazily in onDraw through one ImageLoader per file, all tied to a
 * main-thread coroutine scope that is cancelled when the view is detached. setFiles must come
 * first: nothing is drawn until both files are set, and each call drops the old loaders so the
 * next draw builds new ones. Pinch and drag gestures go identically to both loaders, so the two
 * images stay aligned.
 */
package melbenex.photosrecovery.allrecovery.view.beta.photocompareviewlib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import ads2.AppHelper
import app.core2.createUnsafeLazy
import app.core2.dpToPx
import kotlin.math.roundToInt
import app.photo.preview.ImageLoader
import app.photo.preview.ScaledBitmapView
import app.photo.preview.TiledBitmapView
import app.ui.AppContextHolder
import font.FontLoader
import ads2.Logger2
import java.io.File
import melbenex.photosrecovery.allrecovery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.math.abs

open class PhotoCompareView(context: Context, attrs: AttributeSet) :
    View(context, attrs, 0), ScaleGestureDetector.OnScaleGestureListener,
    GestureDetector.OnGestureListener {


    /**
     * Files drawn on each side; both must be non-null before onDraw draws anything.
     */
    private var leftFile: File? = null
    private var rightFile: File? = null
    /**
     * Each loader is created on the first draw after setFiles, then destroyed and cleared by the
     * next setFiles call.
     */
    var leftImage: ImageLoader? = null
    var rightImage: ImageLoader? = null
    private var leftLabelText: String? = null
    private var rightLabelText: String? = null
    @JvmField var errorListener: (() -> Any?)? = null
    /**
     * Job plus the main dispatcher; every loader this view creates shares this scope, which is
     * cancelled in onDetachedFromWindow and never recreated.
     */
    private val scope = Job()
        .let { it + Dispatchers.Main }
        .let { CoroutineScope(it) }

    /**
     * 分隔线在图片坐标的百分比
     */
    private var comparePercent = 0.5f

    //left label
    private val labelPadding = dpToPx(context, 10f)
    /**
     * Starting widths; setFiles replaces both with the measured label text width plus 28 dp.
     */
    private var leftLabelWidth = dpToPx(context, 63f)
    private val labelHeight = dpToPx(context, 28f)

    //right label
    private var rightLabelWidth = dpToPx(context, 63f)
    private val afterLabelHeight = dpToPx(context, 17f)

    //绘制Label背景
    private val bgPaint = Paint().apply {
        isAntiAlias = true
        color = (0xFF000000).toInt() // Black color
        style = Paint.Style.FILL
    }
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        color = -0x1 // 默认白色
        textSize = context.resources.getDimension(R.dimen.text_13sp)
        // Falls back to the platform bold typeface when the font resource fails to load, so a font
        // failure does not stop construction.
        typeface = try {
            FontLoader.load(
                R.font.roboto_bold,
                context
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT_BOLD
        }
    }

    /**
     * Recomputed on every read from the current locale's layout direction and parsed with
     * Color.parseColor; used as the right label's background.
     */
    private val afterBtnBGColor: Int
        get() = Color.parseColor(
            when (TextUtils.getLayoutDirectionFromLocale(Build.VERSION.SDK_INT
                .let {
                    if (it >= Build.VERSION_CODES.N) {
                        context.resources.configuration.locales
                            .get(0)
                    } else {
                        context.resources.configuration.locale
                    }
                }
            )) {
                View.LAYOUT_DIRECTION_RTL -> AppHelper.decodeText("", "")

                else -> AppHelper.decodeText("", "")
            }
        )

    /**
     * Same lookup as afterBtnBGColor, used as the left label's background.
     */
    private val beforeBtnBGColor: Int
        get() = Color.parseColor(
            when (TextUtils.getLayoutDirectionFromLocale(Build.VERSION.SDK_INT
                .let {
                    if (it >= Build.VERSION_CODES.N) {
                        context.resources.configuration.locales
                            .get(0)
                    } else {
                        context.resources.configuration.locale
                    }
                }
            )) {
                View.LAYOUT_DIRECTION_RTL -> AppHelper.decodeText("", "")

                else -> AppHelper.decodeText("", "")
            }
        )

    /**
     * Opaque black, painted under the image drawn second in onDraw.
     */
    private val blackBgPaint by createUnsafeLazy { Paint().apply { color = -0x1000000 } }
    /**
     * When true, both labels and the black fill are skipped; null counts as false because every
     * check compares with true.
     */
    private var justShowRight: Boolean? = false

    /**
     * 检测缩放手势
     */
    private val scaleDetector = ScaleGestureDetector(context, this)

    /**
     * 检测滑动手势
     */
    private val gestureDetector = GestureDetector(context, this)
    /**
     * Cancels the shared scope when the view leaves the window; any failure is printed, not
     * rethrown.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            scope.cancel()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Draw the information label at the right side of the image.
     */
    fun drawRightLabel(canvas: Canvas, region: Rect) {
        if (rightLabelText.isNullOrEmpty() || justShowRight == true) return

        // Draw the image info label at right side of the image
        val startX = region.right - rightLabelWidth - labelPadding
        // The label is right-aligned inside region with padding: a region right edge of 1080,
        // label width 150 and padding 30 give a rectangle from x 900 to 1050.
        val dstRect = RectF(
            startX.toFloat(),
            labelPadding.toFloat(),
            (rightLabelWidth + startX).toFloat(),
            labelPadding.toFloat() + labelHeight
        )
        drawLabel(canvas, dstRect, rightLabelText, afterBtnBGColor)
    }

    /**
     * Draw the information label at the left side of the image.
     */
    fun drawLeftLabel(canvas: Canvas) {
        // The left label is always anchored at the view's top-left corner, offset by the padding,
        // wherever the line is.
        if (leftLabelText.isNullOrEmpty() || justShowRight == true) return

        // Draw the image info label at left side of the image
        val dstRect = RectF(
            labelPadding.toFloat(),
            labelPadding.toFloat(),
            labelPadding.toFloat() + leftLabelWidth,
            labelPadding.toFloat() + labelHeight
        )
        drawLabel(canvas, dstRect, leftLabelText, beforeBtnBGColor)
    }

    fun drawLabel(
        canvas: Canvas,
        dstRect: RectF,
        text: String?,
        backgroundColor: Int,
    ) {
        if (text == null) return

        // 1. 添加绘制圆角背景矩形
        bgPaint.color = backgroundColor
        // Using half the height as the corner radius turns the rectangle into a pill with fully
        // round ends.
        val cornerRadius = dstRect.height() / 2 // 圆角半径等于标签高度的一半

        canvas.drawRoundRect(
            dstRect,
            cornerRadius,
            cornerRadius,
            bgPaint
        )
        // Draw the text, centered in the rectangle
        val x = dstRect.centerX()
        val y = dstRect.centerY()
        // Text is drawn relative to the rectangle's centre: x is minus half the text width, and
        // the baseline sits half of |ascent + descent| below the centre. With ascent -30 and
        // descent 8 the baseline is 11 px down, so the glyphs look vertically centred.
        // restoreToCount in finally undoes the translation even if drawing throws.
        val sc = canvas.save()
        // Move to the target coordinate to help drawing text.
        canvas.translate(x, y)
        try {
            // Draw the text centered.
            canvas.drawText(
                text,
                -textPaint.measureText(text) / 2,
                abs(textPaint.ascent() + textPaint.descent()) / 2,
                textPaint
            )
        } finally {
            canvas.restoreToCount(sc)
        }
    }

    /**
     * Picks TiledBitmapView on API 24 and later and ScaledBitmapView before that, then initializes
     * it with the view's current size. A failed initialize calls errorListener and records the
     * exception, but the loader is still returned; onDraw caches it, so it is not retried until
     * setFiles is called again.
     */
    fun createImageLoader(
        scope: CoroutineScope,
        file: File,
        listener: PhotoCompareView,
    ): ImageLoader {
        val imageLoader = let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TiledBitmapView(scope, file, listener)
            } else {
                return@let ScaledBitmapView(scope, context, file, listener)
            }
        }
        try {
            imageLoader.initialize(width, height, false)
        } catch (e: Exception) {
            errorListener?.invoke()
            AppContextHolder.ensureInitialized()
            Logger2.getInstance().recordException(e)
        }
        return imageLoader
    }

    fun setFiles(
        leftImageFile: File,
        rightImageFile: File,
        leftLabel: String,
        rightLabel: String,
    ) {
        leftFile = leftImageFile
        rightFile = rightImageFile
        // Old loaders are destroyed and cleared so that onDraw, triggered by postInvalidate,
        // builds new ones for the new files.
        leftImage?.destroy()
        rightImage?.destroy()
        leftImage = null
        rightImage = null
        postInvalidate()
        // 28 dp in pixels, added to each label's text width as horizontal room; at density 3 it is
        // 84.5, truncated to 84.
        val extraSize = (28F * context.resources.displayMetrics.density + 0.5).toInt()
        val rect = Rect()
        textPaint.run {
            getTextBounds(leftLabel, 0, leftLabel.length, rect)
            leftLabelWidth = rect.width() + extraSize
            getTextBounds(rightLabel, 0, rightLabel.length, rect)
            rightLabelWidth = rect.width() + extraSize
        }
        leftLabelText = leftLabel
        rightLabelText = rightLabel
    }

    final override fun onDraw(canvas: Canvas) {
        val leftImageFile = leftFile
        val rightImageFile = rightFile
        // Nothing is drawn until setFiles has supplied both files.
        if (leftImageFile == null || rightImageFile == null) return

        // Pixel position of the line, then the two region edges: the left region ends 3 px past
        // the line and the right region starts 2 px before it, unless that would pass the view
        // edge. At width 1000 and 0.5 the line is at 500, the left region spans 0..503 and the
        // right 498..1000, so they overlap by 5 px.
        val halfLinePos = (width * comparePercent).roundToInt()

        val leftLineStartPos =
            if (halfLinePos < width - 3) halfLinePos + 3 else halfLinePos
        val rightLineStartPos = if (halfLinePos > 1) halfLinePos - 2 else halfLinePos

        // Loaders are built here, once the view has a size, and reused on later draws.
        if (leftImage == null) leftImage =
            createImageLoader(scope, leftImageFile, this)
        if (rightImage == null) rightImage =
            createImageLoader(scope, rightImageFile, this)

        // Past the middle, the right side is drawn first and the larger left side, with its black
        // fill, is painted over the overlap. Otherwise the left side goes first and the
        // larger-or-equal right side covers it. The right label always receives a region whose
        // right edge is the view width.
        if (comparePercent > 0.5f) {
            // The line is at the right side of the image
            rightImage?.draw(
                canvas,
                Rect(
                    rightLineStartPos,
                    0,
                    width,
                    height
                )
            )
            drawRightLabel(
                canvas,
                Rect(
                    rightLineStartPos,
                    0,
                    width,
                    height
                )
            )
            // The black fill under the second image appears only when the left label is shown,
            // meaning its text is non-empty and justShowRight is not true.
            if (!leftLabelText.isNullOrEmpty() && justShowRight != true) {
                canvas.drawRect(
                    Rect(
                        0,
                        0,
                        leftLineStartPos,
                        height
                    ), blackBgPaint
                )
            }
            leftImage?.draw(
                canvas,
                Rect(
                    0,
                    0,
                    leftLineStartPos,
                    height
                )
            )
            drawLeftLabel(canvas)
        } else {
            // The line is at the left side of the image
            leftImage?.draw(
                canvas,
                Rect(
                    0,
                    0,
                    leftLineStartPos,
                    height
                )
            )
            drawLeftLabel(canvas)

            if (!leftLabelText.isNullOrEmpty() && justShowRight != true) {
                canvas.drawRect(
                    Rect(
                        rightLineStartPos,
                        0,
                        width,
                        height
                    ), blackBgPaint
                )
            }
            rightImage?.draw(
                canvas,
                Rect(
                    rightLineStartPos,
                    0,
                    width,
                    height
                )
            )
            drawRightLabel(
                canvas,
                Rect(
                    rightLineStartPos,
                    0,
                    width,
                    height
                )
            )
        }
    }

    /**
     * Move the compare line.
     *
     * @param percent the new position percent ratio [0.0f, 1.0f]
     */
    fun setCompareLinePercent(percent: Float) {
        // Values outside 0..1 are clamped, e.g. 1.3 becomes 1; postInvalidate lets this be called
        // off the main thread.
        comparePercent = percent
        if (comparePercent < 0f) {
            comparePercent = 0f
        } else if (comparePercent > 1f) {
            comparePercent = 1f
        }
        postInvalidate()
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events go to the scale detector first; the gesture detector sees them only when no pinch
        // is in progress, so a pinch does not also pan.
        var result = scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) {
            result = gestureDetector.onTouchEvent(event)
        }
        return result
    }

    final override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    /**
     * Both loaders get the same factor and focus point, so the two images zoom in step.
     */
    final override fun onScale(detector: ScaleGestureDetector): Boolean {
        leftImage?.zoom(
            detector.scaleFactor,
            detector.focusX,
            detector.focusY
        )
        rightImage?.zoom(
            detector.scaleFactor,
            detector.focusX,
            detector.focusY
        )
        this.invalidate()
        return true
    }

    final override fun onScaleEnd(detector: ScaleGestureDetector) {
    }

    /**
     * Returning true claims the gesture at touch-down so that later move events reach onScroll.
     */
    final override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    final override fun onShowPress(e: MotionEvent) {
    }

    final override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    final override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        // distanceX and distanceY are the previous position minus the current one, so they are
        // negated to move the images with the finger; both loaders pan equally.
        leftImage?.pan(-distanceX, -distanceY)
        rightImage?.pan(-distanceX, -distanceY)
        this.invalidate()
        return true
    }

    final override fun onLongPress(e: MotionEvent) {
    }

    /**
     * Flings are consumed without any momentum scrolling.
     */
    final override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        return true
    }

    fun setErrorListener(errorListener: (() -> Any?)?) {
        this.errorListener = errorListener
    }

    /**
     * Takes effect on the next draw, since this does not invalidate.
     */
    fun setJustShowRight(justShowRight: Boolean) {
        this@PhotoCompareView.justShowRight = justShowRight
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
