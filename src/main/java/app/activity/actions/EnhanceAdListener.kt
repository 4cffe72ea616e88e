/*
 * Follows the rewarded ad started from EnhanceActivity's restore button through its load, show and
 * close events. onLoadStart shows the activity's cached loading dialog and records the start time.
 * onPrepared shows the ad, or only sets needsRefresh when the activity is paused. onLoadFailed
 * dismisses the dialog and toasts an error, but never sooner than one second after the load
 * started. onClosed starts recovery with whatever was stored in the shared Ref holders by then.
 */
package app.activity.actions

import melbenex.photosrecovery.allrecovery.R
import android.content.Context
import androidx.lifecycle.lifecycleScope
import ads.AppAds
import callback.AdCallback
import app.common.ActionRunnable
import ads2.AppHelper
import app.dialog.ScanListener
import app.storage.ScanResultItem
import app.utils.DebugLog
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class EnhanceAdListener(
    private val adState: ScanResultItem,
    private val activity: EnhanceActivity,
    private val needStartRef: Ref.BooleanRef,
    private val resultRef: Ref.ObjectRef<ScanResultItem>
) : AdCallback() {
    override fun onClosed() {
        DebugLog.log(
            AppHelper.decodeText("", ""),
            AppHelper.decodeText("", "")
        )
        EnhanceActivity.directRestore = true
        activity.startRecoveryIfReady(
            adState = adState,
            pendingResult = resultRef.element,
            skipVip = true,
            processReward = needStartRef.element
        )
    }

    override fun onShowResult(isSuccess: Boolean) {
        // The ActionRunnable gets the same Ref holders and runs 200 ms later, whether or not the
        // show succeeded.
        activity.window?.decorView?.postDelayed(
            ActionRunnable(activity, adState, resultRef, needStartRef, 16),
            200L
        )
        DebugLog.log(
            AppHelper.decodeText("", ""),
            "onAdShow isSuccess:$isSuccess"
        )
    }

    override fun onLoadFailed(error: String?) {
        EnhanceActivity.directRestore = true
        activity.needsReload = false
        // Example: if the load started at 10000 ms and failed at 10400 ms, elapsed is 400, so the
        // coroutine waits 600 ms before dismissing. If it failed at 11200 ms, elapsed is 1200 and
        // the dismiss happens at once.
        val elapsed = System.currentTimeMillis() - activity.lastTimestamp
        if (elapsed >= 1000L) {
            AppHelper.dismissDialog(activity.cachedState)
            AppHelper.showToast(
                activity,
                activity.getString(R.string.enhance_failed)
            )
        } else {
            // Keep the loading dialog visible for at least one second
            activity.lifecycleScope.launch {
                kotlinx.coroutines.delay(1000L - elapsed)
                AppHelper.dismissDialog(activity.cachedState)
                AppHelper.showToast(
                    activity,
                    activity.getString(R.string.enhance_failed)
                )
            }
        }
        DebugLog.log(
            AppHelper.decodeText("", ""),
            "onAdLoadFailed error:$error"
        )
    }

    override fun onPrepared(context: Context) {
        if (activity.paused) {
            activity.needsRefresh = true
        } else {
            AppAds.rewardedAd.showAd(activity)
            AppHelper.dismissDialog(activity.cachedState)
        }
        activity.needsReload = false
        DebugLog.log(
            AppHelper.decodeText("", ""),
            AppHelper.decodeText("", "")
        )
    }

    override fun onLoadStart(context: Context) {
        // The dialog is created once and reused on later loads.
        if (activity.cachedState == null) {
            activity.cachedState = ScanListener(activity, 0)
        }
        activity.needsReload = true
        activity.lastTimestamp = System.currentTimeMillis()
        AppHelper.showDialog(
            activity,
            activity.cachedState
        )
        DebugLog.log(
            AppHelper.decodeText("", ""),
            AppHelper.decodeText("", "")
        )
    }
}
