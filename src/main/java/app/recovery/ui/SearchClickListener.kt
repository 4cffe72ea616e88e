/*
 * Handles the taps on the contacts screen, with each listener fixed to one mode when it is built.
 * Every mode works on the ContactsFragment passed in: it toggles that fragment's refresh, header
 * and search views and its cached dialog, and logs analytics events through AnalyticsConstants.
 * Opening and closing search also set and clear the companion's instance field. The fragment
 * builds these listeners with modes 0, 1 and 2.
 */
package app.recovery.ui

import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import app.analytics.AnalyticsConstants
import ads2.AppHelper
import app.dialog.TextInputDialog
import app.ui.AppContextHolder
import app.util.ListUtils

/**
 * Click handler for the contacts screen: mode 0 opens the input dialog, mode 1 opens the
 * inline search field and any other mode clears or closes it.
 */
class SearchClickListener(
    val fragment: ContactsFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val host = this.fragment
        when (this.mode) {
            0 -> {
                val ctx = host.context
                val activity = host.activity
                // Nothing happens while the fragment is detached, so the dialog is never built
                // without an activity.
                if (ctx != null && activity != null) {
                    var dialog = host.loadingDialog
                    // The dialog is built once and cached on the fragment, so later taps reuse it;
                    // only its task is replaced on each tap.
                    if (dialog == null) {
                        dialog = TextInputDialog(activity)
                        // The no-argument Handler binds to the calling thread's looper, which here
                        // is the main thread that delivers clicks.
                        dialog.handler = Handler()
                        dialog.activity = activity
                        // Below API level 35, the window gets soft-input mode 16
                        // (SOFT_INPUT_ADJUST_RESIZE), so the keyboard resizes it.
                        if (Build.VERSION.SDK_INT < 35) {
                            val w: Window? = dialog.window
                            if (w != null) {
                                w.setSoftInputMode(16)
                            }
                        }
                        host.loadingDialog = dialog
                    }
                    dialog.task = ResultsCallbackHandler(host)
                    AppHelper.showDialogSafely(activity, dialog)
                    val event = AppHelper.decodeText("", "")
                    AnalyticsConstants.logEvent(ctx, event, event)
                    val secondEvent = AppHelper.decodeText("", "")
                    AnalyticsConstants.logEvent(host.context, secondEvent, secondEvent)
                }
            }
            1 -> {
                // Pull-to-refresh is turned off first, and showContacts keeps it off for as long
                // as the search field stays visible.
                host.refreshLayout!!.setEnableRefresh(false)
                host.hideHeader()
                host.showSearch()
                host.searchInput!!.requestFocus()
                val appCtx = AppContextHolder.getAppContext()
                val et = host.searchInput
                try {
                    // Flag 1 is SHOW_IMPLICIT; any failure while getting the service or showing
                    // the keyboard is only logged.
                    val imm = appCtx.getSystemService("input_method")
                    (imm as InputMethodManager).showSoftInput(et, 1)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                val event = AppHelper.decodeText("", "")
                AnalyticsConstants.logEvent(host.context, event, event)
            }
            else -> {
                // Closing takes two taps when text is present: the first tap clears the text (the
                // else branch), and a tap on the empty field closes search.
                if (TextUtils.isEmpty(host.searchInput!!.text)) {
                    host.refreshLayout!!.setEnableRefresh(true)
                    // The header comes back only when contacts are loaded, so an empty-state
                    // screen stays without it.
                    if (ListUtils.isNotEmpty(host.emailAddresses)) {
                        host.showHeader()
                    }
                    // Clears the reference that showSearch set.
                    ContactsFragment.instance = null
                    host.searchInput!!.setVisibility(8)
                    host.clearButton!!.setVisibility(8)
                    host.hideKeyboard()
                } else {
                    val ctx2 = host.context
                    val event = AppHelper.decodeText("", "")
                    AnalyticsConstants.logEvent(ctx2, event, event)
                    host.searchInput!!.setText("")
                }
            }
        }
    }
}
