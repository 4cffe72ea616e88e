package app.activity.actions

import app.dialogs.ConfirmDialog
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity

/** The restore prompt of the vault pick page was confirmed: the chosen files are copied back out of the vault. */
class VaultConfirmListener(
    private val activity: VaultSelectActivity,
    private val dialog: ConfirmDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.actionButton?.isClickable = true
        VaultSelectActivity.showCopyDialog(activity, true)
    }
}
