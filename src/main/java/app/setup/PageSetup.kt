package app.setup

import android.app.Activity
import android.view.WindowManager

/** Common window setup of the list pages: the keyboard stays hidden until the search field asks for it. */
object PageSetup {
    @JvmStatic
    fun setup(activity: Activity) {
        activity.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }
}
