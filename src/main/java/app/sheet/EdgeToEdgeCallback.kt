/*
 * Keeps a bottom sheet's content out from under the status bar. On every state change and slide it
 * compares the sheet's top to the system-bar top inset. While the sheet reaches above the inset,
 * it gets top padding equal to the overlap and the status bar icons follow the sheet's colour.
 * Once the sheet is back below, the padding and the window's own icon style return. Icon styles
 * change only after setWindow has supplied a window.
 */
package app.sheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable

/** Pads the sheet below the status bar when it reaches the top, and keeps the status bar icons readable. */
class EdgeToEdgeCallback(bottomSheet: View, private val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    /**
     * True for a light sheet colour, false for a dark one, and null when no colour was found. When
     * null, the overlap case keeps the window's own style.
     */
    private val lightBottomSheet: Boolean?
    private var lightStatusBar = false
    /**
     * Null until setWindow is called; while it is null, setLightStatusBar does nothing.
     */
    private var window: Window? = null

    init {
        val color = (bottomSheet.background as? MaterialShapeDrawable)?.fillColor
            ?: bottomSheet.backgroundTintList
        lightBottomSheet = color?.defaultColor?.let { MaterialColors.isColorLight(it) }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = setPaddingForPosition(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = setPaddingForPosition(bottomSheet)

    fun setWindow(window: Window?) {
        // Passing the same window again is ignored, so the remembered style is not replaced by one
        // this callback set itself.
        if (this.window === window) return
        this.window = window
        if (window != null) {
            lightStatusBar = WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars
        }
    }

    private fun setLightStatusBar(light: Boolean) {
        val w = window ?: return
        WindowCompat.getInsetsController(w, w.decorView).isAppearanceLightStatusBars = light
    }

    private fun setPaddingForPosition(sheet: View) {
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        if (sheet.top < top) {
            setLightStatusBar(lightBottomSheet ?: lightStatusBar)
            // Example: an inset top of 48 and a sheet top of 20 give a top padding of 28.
            sheet.setPadding(sheet.paddingLeft, top - sheet.top, sheet.paddingRight, sheet.paddingBottom)
        } else if (sheet.top != 0) {
            setLightStatusBar(lightStatusBar)
            sheet.setPadding(sheet.paddingLeft, 0, sheet.paddingRight, sheet.paddingBottom)
        }
    }
}
