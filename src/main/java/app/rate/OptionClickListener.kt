/*
 * Handles taps on the rating dialog. Kinds 0 to 4 toggle the dialog's state, and any other kind
 * acts as submit. Submit logs the state, opens either the store listing or feedback depending on
 * that state, and then dismisses the dialog.
 */
package app.rate

import ads2.FeedbackLauncher
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.EventLogger
import app.callback.ViewUtils
import app.cleanup.AppExecutors
import app.filelist.Dispatcher
import app.tasks.AdManager
import com.applovin.impl.G_2
import util.ContextUtils
import actions.Action

class OptionClickListener(val dialog: RippleDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind k sets state k+1, or steps back to k when the state is already k+1. For example,
        // kind 2 tapped at state 3 gives state 2, and tapped at any other state gives state 3.
        when (kind) {
            0 -> {
                if (dialog.state == 1) dialog.setState(0) else dialog.setState(1)
                return
            }
            1 -> {
                if (dialog.state == 2) dialog.setState(1) else dialog.setState(2)
                return
            }
            2 -> {
                if (dialog.state == 3) dialog.setState(2) else dialog.setState(3)
                return
            }
            3 -> {
                if (dialog.state == 4) dialog.setState(3) else dialog.setState(4)
                return
            }
            4 -> {
                if (dialog.state == 5) dialog.setState(4) else dialog.setState(5)
                return
            }
            else -> {
                val state = dialog.state
                // This cast throws if the listener's host is not an Activity.
                val host = dialog.listener.host as Activity
                EventLogger.logCounterEvent(state, host)
                // State 5 opens the Play Store page, any other state the feedback screen
                if (state != 5) {
                    FeedbackLauncher.openFeedback(host, ContextUtils.baseCode + 8)
                } else {
                    // Before the store page opens, a G_2 task built from the ad manager's listener
                    // and key runs on the shared executor, the rated flag is set and a RATE action
                    // is enqueued.
                    val adManager = AdManager.getInstance(host)
                    AppExecutors.executor.execute(G_2(adManager.listener, adManager.key, true, 5))
                    ContextUtils.rated = true
                    Dispatcher.getInstance().enqueue(Action.RATE)
                    val activity = dialog.activity
                    val str = ViewUtils.concat("https://play.google.com/store/apps/details?id=", activity.packageName)
                    try {
                        // The first attempt is tied to the store app's package. If that throws,
                        // the same URL is retried with no package set, and a second failure is
                        // only printed.
                        activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(str)).setPackage("com.android.vending"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(str)).setFlags(268435456))
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
                // Both paths dismiss the dialog, even when neither launch succeeded.
                dialog.dismiss()
                return
            }
        }
    }
}
