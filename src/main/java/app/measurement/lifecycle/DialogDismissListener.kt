package app.measurement.lifecycle

import ads.model.PermissionActivity
import android.content.DialogInterface
import app.dialog.ActionCallback

/**
 * The storage access dialog: its action button starts the request (through [ActionRunner]);
 * closing it without the action drops a pending return from the settings page.
 */
class DialogDismissListener @JvmOverloads constructor(
    @JvmField val activity: PermissionActivity,
    @JvmField val kind: Int = 0,
) : ActionCallback, DialogInterface.OnDismissListener {
    override fun onAction() {
        ActionRunner(activity, 3).run()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        if (!activity.awaitingSettingsReturn) {
            activity.returnedFromSettings = false
        }
    }
}
