package app.work

import ads2.AppHelper
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity

/** Runs one page task chosen by kind. Kind 18: the phone's contacts changed, the deleted contacts page reads them again. */
class DispatchListener(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            18 -> {
                val activity = target as ContactDeletedActivity
                if (!AppHelper.isActivityGone(activity)) activity.loadContacts()
            }
        }
    }
}
