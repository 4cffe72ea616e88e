/*
 * Draws a span of text with a horizontal gradient from startColor to endColor over the span's own
 * measured width, and reports that width to layout. Neither method lets an exception escape:
 * sizing falls back to an estimate, and drawing falls back to solid startColor.
 */
package ads2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan

class GradientTextSpan(val startColor: Int, val endColor: Int) : ReplacementSpan() {
    /**
     * Returns the measured width; if measuring throws, estimates half the text size per character,
     * so 4 characters at size 20 give 40. fmi is left as passed in.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        return try {
            paint.measureText(text, start, end).toInt()
        } catch (e: Exception) {
            (end - start) * paint.getTextSize().toInt() / 2
        }
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        try {
            val measuredTextWidth = paint.measureText(text, start, end)
            // A zero width leaves no range for a gradient, so the text is drawn in startColor.
            if (measuredTextWidth <= 0) {
                paint.setColor(startColor)
                canvas.drawText(text, start, end, x, y.toFloat(), paint)
                return
            }
            
            // Save original shader and color
            val originalShader = paint.shader
            val originalColor = paint.color
            
            // Create gradient from startColor to endColor
            val gradient: Shader = LinearGradient(
                x, 0f,
                x + measuredTextWidth, 0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient
            
            // Draw text with gradient
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
            
            // Restore original paint settings
            paint.shader = originalShader
            paint.color = originalColor
        } catch (e: Exception) {
            // If gradient fails, at least draw text with startColor
            paint.setColor(startColor)
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }
}
