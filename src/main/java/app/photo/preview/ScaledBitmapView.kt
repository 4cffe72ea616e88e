/*
 * Shows one image file as a single downsampled bitmap that the user can pan and zoom inside a
 * view. initialize reads the image bounds and picks a power-of-two sample size that keeps the
 * decoded bitmap within memory limits. It stores the sampled dimensions, launches one load on the
 * IO dispatcher, and sets the shared matrix, which maps sampled-image coordinates to view
 * coordinates. pan and zoom edit that matrix and re-clamp it with constrainMatrix, and draw uses
 * the inverse matrix to copy only the visible part of bitmap. This class never assigns bitmap
 * itself, and draw draws nothing while it is null.
 */
package app.photo.preview

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import melbenex.photosrecovery.allrecovery.view.beta.photocompareviewlib.PhotoCompareView
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import text.StringDecoder

internal class ScaledBitmapView(
    private val scope: CoroutineScope,
    private val context: Context,
    val file: File,
    val view: PhotoCompareView
) : ImageLoader {

    /**
     * View size in pixels, replaced on every initialize call and read by the centering math and by
     * constrainMatrix.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Image size in sampled pixels once initialize has run; while either value is zero, the scales
     * fall back to 1.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    var bitmap: Bitmap? = null
    /**
     * Nothing here sets the job back to null, so each instance launches at most one load, whether
     * from initialize or from draw.
     */
    private var task: Job? = null

    private var sampleSize = 1

    /**
     * Only uniform scaling and translation are ever applied, so MSCALE_X is also the vertical
     * scale.
     */
    private val matrix = Matrix()

    /**
     * Bounds for zoom, recomputed by initialize as the fit scale and five times that scale.
     */
    private var minScale = 1F
    private var maxScale = 5F

    override fun initialize(viewWidth: Int, viewHeight: Int, resetViewPosition: Boolean) {
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        // The bounds are read again when the position is kept or when no positive size is known
        // yet; a reset with a known size reuses the stored size and sample size.
        if (!resetViewPosition || imageWidth <= 0 || imageHeight <= 0) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, options)
            imageWidth = options.outWidth
            imageHeight = options.outHeight
            // Double the sample size while the decoded bitmap would not fit in the free heap
            // or would exceed 1% of the device memory.
            var sampleSize = 1
            loop@ while (true) {
                while (true) {
                    val imageWidth = imageWidth / sampleSize
                    val imageHeight = imageHeight / sampleSize
                    // Halving stops once the sampled image no longer exceeds the view on both
                    // axes, because going further would leave it smaller than the view on one
                    // side.
                    if (imageWidth > this.viewWidth && imageHeight > this.viewHeight) {
                        val runtime = Runtime.getRuntime()
                        // Estimates 4 bytes per pixel plus 16 MiB of headroom, and compares that
                        // with the heap still available, which is the maximum minus the part in
                        // use.
                        if (imageWidth * imageHeight * 4 + (1024 * 1024 * 16) > (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()))) {
                            sampleSize *= 2
                        } else {
                            val bitmapSize = (this.imageHeight / sampleSize * (this.imageWidth / sampleSize) * 4).toLong()
                            val activityManager = context.getSystemService(StringDecoder.decodeText("", "")) as ActivityManager
                            val memoryInfo = ActivityManager.MemoryInfo()
                            activityManager.getMemoryInfo(memoryInfo)
                            // Example: a 4000x3000 image in a 1080x1920 view on a 4 GiB device,
                            // assuming the heap check passes. Sample 1 needs 48,000,000 bytes,
                            // which is above the 1% limit of about 42.9 MB, so the sample becomes
                            // 2. At 2000x1500 the image is no longer taller than 1920, so the loop
                            // ends with 2.
                            if (bitmapSize > memoryInfo.totalMem / 100) {
                                sampleSize *= 2
                            } else {
                                break@loop
                            }
                        }
                    } else {
                        break@loop
                    }
                }
            }
            this.sampleSize = sampleSize

            // A second bounds pass with inSampleSize makes the stored size the one the decoder
            // itself reports for this sample, rather than the plain division above.
            val options2 = BitmapFactory.Options()
            options2.inJustDecodeBounds = true
            options2.inSampleSize = sampleSize
            BitmapFactory.decodeFile(file.path, options2)
            imageWidth = options2.outWidth
            imageHeight = options2.outHeight
            val task = task
            // The job captures the local sampleSize chosen above.
            if (task == null) {
                this.task = scope.launch(Dispatchers.IO) {
                    BitmapLoadTask(sampleSize, this@ScaledBitmapView)
                }
            }
        }

        // Fill scale: the larger ratio makes the image cover the view on both axes and crops the
        // other axis. For 2000x1500 in 1080x1920 the ratios are 0.54 and 1.28, so the scale is
        // 1.28.
        val initScale = 1F * if (imageWidth != 0 && imageHeight != 0) {
            max(
                viewWidth.toFloat() * 1F / imageWidth,
                viewHeight.toFloat() * 1F / imageHeight
            )
        } else {
            1F
        }

        // Fit scale: the smaller ratio shows the whole image. In the same example it is 0.54, so
        // zoom ranges from 0.54 to 2.7.
        minScale = 1F * if (imageWidth != 0 && imageHeight != 0) {
            min(viewWidth.toFloat() * 1F / imageWidth, viewHeight.toFloat() * 1F / imageHeight)
        } else {
            1F
        }
        maxScale = minScale * 5

        val imageWidth = (imageWidth * initScale).roundToInt()
        val imageHeight = (imageHeight * initScale).roundToInt()

        // Without a reset, the scale and the centering offset are composed onto the existing
        // matrix.
        if (resetViewPosition) {
            matrix.reset()
        }
        matrix.postScale(initScale, initScale, 0F, 0F)
        // In the example the scaled image is 2560x1920, so it shifts by (1080-2560)/2 = -740
        // horizontally and by 0 vertically.
        matrix.postTranslate((viewWidth - imageWidth) / 2F, (viewHeight - imageHeight) / 2F)
    }

    /**
     * Moves by the drag delta, then maps the image bounds into view space so constrainMatrix can
     * pull back any edge that has moved into the view.
     */
    override fun pan(x: Float, y: Float) {
        matrix.postTranslate(x, y)
        val rect = RectF(0F, 0F, imageWidth.toFloat(), imageHeight.toFloat())
        matrix.mapRect(rect)
        constrainMatrix(rect)
    }

    /**
     * focus multiplies the current scale. For example, a current scale of 0.6 with focus 0.8 gives
     * 0.48, which is below 0.54, so the scale snaps to 0.54 and the image is recentered. setScale
     * also drops any earlier translation. Factors that would pass maxScale leave the scale
     * unchanged.
     */
    override fun zoom(focus: Float, focusX: Float, focusY: Float) {
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        val newScaleX = matrixValues[Matrix.MSCALE_X] * focus
        if (newScaleX < minScale) {
            matrix.setScale(minScale, minScale)
            matrix.postTranslate(
                (viewWidth - imageWidth * minScale) / 2F,
                (viewHeight - imageHeight * minScale) / 2F
            )
        } else if (newScaleX <= maxScale) {
            matrix.postScale(focus, focus, focusX, focusY)
        }
        val rect = RectF(0F, 0F, imageWidth.toFloat(), imageHeight.toFloat())
        matrix.mapRect(rect)
        constrainMatrix(rect)
    }

    override fun draw(canvas: Canvas, boundsRect: Rect) {
        val invertMatrix = Matrix()
        // The inverse maps the canvas bounds back into sampled-image coordinates, giving the area
        // that is currently visible.
        matrix.invert(invertMatrix)

        val src = RectF()
        val boundsRectF = RectF()
        boundsRectF.set(boundsRect)
        invertMatrix.mapRect(src, boundsRectF)
        val clipRect = Rect(
            src.left.toInt(), src.top.toInt(),
            src.right.roundToInt(), src.bottom.roundToInt()
        )

        val bounds = Rect(0, 0, imageWidth, imageHeight)
        val tempRect = Rect(bounds)
        // intersect trims the visible area to the image bounds; when they do not overlap, nothing
        // is drawn.
        if (!tempRect.intersect(clipRect)) {
            return
        }

        val dst = RectF()
        val tempRect2 = RectF()
        tempRect2.set(tempRect)
        // The trimmed area is mapped back to view space, so the source and destination rects
        // describe the same region.
        matrix.mapRect(dst, tempRect2)
        val destRect = Rect(
            dst.left.toInt(), dst.top.toInt(),
            dst.right.roundToInt(), dst.bottom.roundToInt()
        )

        bitmap?.run {
            // tempRect is used directly as bitmap pixel coordinates, so this relies on bitmap
            // having the sampled dimensions.
            canvas.drawBitmap(this, tempRect, destRect, null)
        }
        if (bitmap == null) {
            if (task == null) {
                task = scope.launch(Dispatchers.IO) {
                    BitmapLoadTask(sampleSize, this@ScaledBitmapView)
                }
            }
        }
    }

    override fun destroy() {
        try {
            // Cancelling does not clear task, so draw will not launch another load afterwards.
            task?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * rect holds the image bounds in view space, measured before these corrections. On an axis
     * larger than the view, no gap may show: a left edge inside the view is pulled to 0, and
     * otherwise a right edge inside is pulled to viewWidth. A smaller axis is centered: a width of
     * 800 at left 100 in a 1080-wide view moves by 140 - 100 = 40.
     */
    private fun constrainMatrix(rect: RectF) {
        if (rect.width() > viewWidth) {
            if (rect.left > 0) {
                matrix.postTranslate(-rect.left, 0F)
            } else if (rect.right < viewWidth) {
                matrix.postTranslate(viewWidth - rect.right, 0F)
            }
        } else {
            matrix.postTranslate((viewWidth - rect.width()) / 2F - rect.left, 0F)
        }
        if (rect.height() > viewHeight) {
            if (rect.top > 0) {
                matrix.postTranslate(0F, -rect.top)
            } else if (rect.bottom < viewHeight) {
                matrix.postTranslate(0F, viewHeight - rect.bottom)
            }
        } else {
            matrix.postTranslate(0F, (viewHeight - rect.height()) / 2 - rect.top)
        }
    }
}
