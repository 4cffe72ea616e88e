package utils

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.filelist.Dispatcher
import app.popup.DatePickListener

/** Dialog checks of the app-open ad. */
object ViewUtils {
    /** True while a popup of the main page's queue or a dialog fragment of the activity is on screen. */
    @JvmStatic
    fun isDialogShowing(activity: Activity?): Boolean {
        if (activity == null) return false
        val popup = Dispatcher.getInstance().current
        if (popup is DatePickListener && popup.isActive()) return true
        if (activity is FragmentActivity) {
            for (fragment in activity.supportFragmentManager.fragments) {
                if (fragment is DialogFragment && fragment.dialog?.isShowing == true) return true
            }
        }
        return false
    }
}
