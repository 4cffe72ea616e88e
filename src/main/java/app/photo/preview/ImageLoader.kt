package app.photo.preview

import android.graphics.Canvas
import android.graphics.Rect

/** Shows one image file in a compare view: fit on start, then panned and zoomed by gestures. */
interface ImageLoader {
    fun initialize(viewWidth: Int, viewHeight: Int, resetViewPosition: Boolean)
    fun pan(x: Float, y: Float)
    fun zoom(focus: Float, focusX: Float, focusY: Float)
    fun draw(canvas: Canvas, boundsRect: Rect)
    fun destroy()
}
