/*
 * Routes clicks from several views on a backup list detail screen through one listener, choosing
 * the behaviour by the action code fixed at construction. Codes 0 to 3 close the screen, toggle
 * select-all, open a progress dialog for the selected contacts, or reveal the search field with
 * the keyboard. Any other code clears typed search text or, if there is none, collapses the search
 * field. All state lives on the activity.
 */
package app.selmevio

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity
import ads2.AppHelper
import ads2.ClickGuard
import app.analytics.AnalyticsConstants
import app.dialogs.ProgressTaskDialog
import app.ui.AppContextHolder
import app.util.ListUtils

class BackupListClickListener(
    val activity: BackupListDetailActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            // Passes the inverse of the search button's selected flag, so a selected button yields
            // selectAll(false).
            1 -> activity.adapter.selectAll(!activity.searchButton.isSelected)
            2 -> {
                // The guard is keyed by the clicked view's id, so a rapid second tap on the same
                // view opens no second dialog.
                if (!ClickGuard.isFastClick(view.id)) {
                    val dialog = ProgressTaskDialog(
                        activity,
                        (activity).getSelectedContacts(),
                        activity
                    )
                    activity.adHelper = dialog
                    AppHelper.showDialog(activity, dialog)
                    val event = AppHelper.combine("", "")
                    AnalyticsConstants.logEvent(activity, event, event)
                }
            }

            3 -> {
                activity.hideSearchViews()
                activity.searchInput.visibility = View.VISIBLE
                activity.clearButton.visibility = View.VISIBLE
                activity.searchInput.requestFocus()
                val context = AppContextHolder.getAppContext()
                val editText = activity.searchInput
                try {
                    // A failure to get or cast the input method service is printed and swallowed,
                    // so the analytics event below is still logged.
                    val systemService = context.getSystemService("input_method")
                    (systemService as InputMethodManager).showSoftInput(editText, 1)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                val event = AppHelper.combine("", "")
                AnalyticsConstants.logEvent(activity, event, event)
            }

            else -> {
                // An empty field means this tap closes search. Non-empty text is only cleared, and
                // the field stays open.
                if (TextUtils.isEmpty(activity.searchInput.text)) {
                    if (ListUtils.hasItems(activity.contacts)) {
                        activity.searchIcon.visibility = View.VISIBLE
                        activity.searchButton.visibility = View.VISIBLE
                    }
                    activity.searchInput.visibility = View.GONE
                    activity.clearButton.visibility = View.GONE
                    activity.hideKeyboard()
                } else {
                    activity.searchInput.setText("")
                    val event = AppHelper.combine("", "")
                    AnalyticsConstants.logEvent(activity, event, event)
                }
            }
        }
    }
}
