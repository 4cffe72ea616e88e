/*
 * Handles clicks on EnhanceActivity's controls, with the action code fixed when the listener is
 * built. Code 0 closes the activity, 1 opens a billing page, and any other value starts the
 * restore flow. The restore flow reports the click and checks g0_2.m and FeatureGate. It then sets
 * a new EnhanceAdListener, with fresh Ref holders, on the shared rewarded ad and shows the ad or
 * loads it.
 */
package app.activity.actions

import melbenex.photosrecovery.allrecovery.R
import android.view.View
import androidx.datastore.preferences.protobuf.g0_2
import ads.AppAds
import app.analytics.FailureReporter
import app.analytics.FeatureGate
import ads2.AppHelper
import app.storage.ScanResultItem
import ads2.ClickGuard
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity
import melbenex.photosrecovery.allrecovery.ui.act.billing.AdjustBillingActivity
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity
import kotlin.jvm.internal.Ref

class EnhanceClickListener(private val activity: EnhanceActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when (action) {
            0 -> {
                // close
                activity.finish()
            }
            1 -> {
                // billing
                if (ClickGuard.isFastClick(it.id)) return
                FailureReporter.send(
                    activity,
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", "")
                )
                // Both billing screens get the same arguments; useAdjustBilling decides which one
                // opens.
                if (!AppHelper.useAdjustBilling()) {
                    NewBillingPageActivity.start(106, activity, "", true, false)
                } else {
                    AdjustBillingActivity.start(106, activity, "", true, false)
                }
            }
            else -> {
                // restore
                if (ClickGuard.isFastClickWithin(it.id, 2000L)) return
                FailureReporter.send(
                    activity,
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", "")
                )
                if (!g0_2.m(activity)) {
                    AppHelper.showToast(activity, activity.getString(R.string.enhance_failed))
                    return
                }
                if (!FeatureGate.isOfflineModeEnabled(activity)) {
                    // Without offline mode, the recovery helper's dialog is shown instead of an
                    // ad.
                    activity.recoveryHelper.showDialogOnce(activity, activity.sourceItem, null)
                    return
                }
                // sourceItem must be non-null at this point, or the !! throws.
                val adState = activity.sourceItem!!
                val resultHolder = Ref.ObjectRef<ScanResultItem>()
                val needStartRef = Ref.BooleanRef()
                EnhanceActivity.directRestore = true
                val adManager = AppAds.rewardedAd
                // The callback is set before showAd or loadAd so that their events reach this
                // listener; it replaces the callback from any earlier click.
                adManager.callback = EnhanceAdListener(adState, activity, needStartRef, resultHolder)
                if (adManager.isAdAvailable()) {
                    adManager.showAd(activity)
                } else {
                    adManager.loadAd(activity)
                }
            }
        }
    }
}
