package app.callbacks

import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity

/** 7: the restore prompt of the vault pick page was turned down; its action button works again. */
class ActivityCallback(private val activity: VaultSelectActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 7) {
            activity.actionButton?.isClickable = true
        }
    }
}
