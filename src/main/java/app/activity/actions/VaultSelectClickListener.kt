/*
 * Handles two taps on the vault selection screen according to `mode`. Mode 0 shows the activity's
 * panel dialog and refreshes it with the page size. Any other mode disables the action button,
 * logs a per-media-type event and opens a restore confirmation dialog that cannot be dismissed by
 * the back button or by touching outside it.
 */
package app.activity.actions

import android.view.View
import app.analytics.EventLogger
import app.callbacks.ActivityCallback
import ads2.AppHelper
import ads2.ClickGuard
import app.dialogs.ConfirmDialog
import app.strings.StringCipher
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity

class VaultSelectClickListener(
    @JvmField val activity: VaultSelectActivity,
    @JvmField val mode: Int
) : ClickGuard() {

    override fun onSingleClick(v: View) {
        when (mode) {
            0 -> {
                // If the panel is null, the tap does nothing.
                activity.panel?.let {
                    AppHelper.showDialogSafely(activity, it)
                    it.refreshItem(activity.pageSize)
                }
            }
            else -> {
                // The action button is made unclickable before the dialog opens, which keeps
                // repeated taps from stacking dialogs. Nothing in this method makes it clickable
                // again.
                activity.actionButton?.isClickable = false
                val type = activity.mediaType
                val prefix = EventLogger.sourceEvent
                val event = StringCipher.decode("", "")

                // Events are logged only for media types 2, 1, 3 and 8; any other type logs
                // nothing but still gets the dialog.
                if (2 == type) {
                    EventLogger.logKeyed(activity, event, event + StringCipher.decode("", ""))
                } else if (1 == type) {
                    EventLogger.logKeyed(activity, event, event + StringCipher.decode("", ""))
                } else if (3 == type) {
                    EventLogger.logKeyed(activity, event, event + StringCipher.decode("", ""))
                } else if (8 == type) {
                    EventLogger.logKeyed(activity, event, event + StringCipher.decode("", ""))
                }

                val confirmDialog = ConfirmDialog(
                    activity,
                    activity.getString(R.string.confirm_required),
                    activity.getString(R.string.confirm_restore),
                    activity.getString(R.string.action_skip),
                    activity.getString(R.string.confirm_restore_btn)
                )
                // Confirming is handled by `VaultConfirmListener`, which receives the dialog
                // itself, and cancelling goes through `ActivityCallback` with code 7.
                confirmDialog.onConfirm = VaultConfirmListener(activity, confirmDialog)
                confirmDialog.onCancel = ActivityCallback(activity, 7)
                // With both cancel routes off, the dialog closes only through its two buttons, so
                // one of the two callbacks above always runs.
                confirmDialog.setCancelable(false)
                confirmDialog.setCanceledOnTouchOutside(false)
                AppHelper.showDialogSafely(activity, confirmDialog)
            }
        }
    }
}
