package selmevio

import ads2.AppHelper
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity

/** After contacts of a backup were restored (done of total), the rows are unselected. */
class GradientTask(val activity: BackupListDetailActivity, val done: Int, val total: Int) : Runnable {
    override fun run() {
        if (AppHelper.isActivityGone(activity) || done <= 0) return
        activity.adapter.selectAll(false)
        activity.searchButton.isSelected = false
    }
}
