/*
 * Handles a button of a main page dialog. For kind 1, the positive button first opens the
 * notification-listener settings; in every case the MainActivity is then told the dialog closed.
 */
package app.home

import android.content.DialogInterface
import android.content.Intent
import app.dialog.MessageHandler
import melbenex.photosrecovery.allrecovery.MainActivity

/** Answers the main page's guide (kind 0) and notification-access notice (kind 1) dialogs. */
class DialogCallback(private val handler: MessageHandler, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Without a MainActivity target nothing happens, not even onDialogClosed.
        val page = handler.target as? MainActivity ?: return
        if (kind == 1 && which == DialogInterface.BUTTON_POSITIVE) {
            try {
                page.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
            } catch (e: Exception) {
                // A failed launch is printed, and onDialogClosed still runs.
                e.printStackTrace()
            }
        }
        page.onDialogClosed()
    }
}
