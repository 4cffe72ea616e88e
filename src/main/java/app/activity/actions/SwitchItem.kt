package app.activity.actions

import android.app.Activity
import ads2.AppHelper
import melbenex.photosrecovery.allrecovery.R

/** Tells the user the phone lacks the free space (in MB) a save needs. */
class SwitchItem(private val activity: Activity, private val freeMb: Int, private val neededMb: Int) {
    operator fun invoke() {
        if (activity.isFinishing || freeMb >= neededMb) return
        AppHelper.showToast(activity, activity.getString(R.string.free_up_mobile_space))
    }
}
