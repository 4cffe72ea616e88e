/*
 * A single static helper that edits the given activity's window attributes in place.
 */
package setup

import android.app.Activity
import android.os.Build
import android.view.WindowManager

/** Lets a full-screen page draw into the display cutout. */
object ScreenSetup {
    @JvmStatic
    fun apply(activity: Activity) {
        // The cutout mode field exists from API 28 (P); on older devices nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = activity.window.attributes
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The edited attributes take effect only once they are assigned back to the window.
            activity.window.attributes = params
        }
    }
}
