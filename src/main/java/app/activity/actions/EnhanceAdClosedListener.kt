/*
 * Ad callback that, when the ad closes, sets the shared EnhanceActivity.directRestore flag and
 * asks the activity to start recovery for its sourceItem, skipping the VIP check.
 */
package app.activity.actions

import callback.AdCallback
import ads2.AppHelper
import app.storage.ScanResultItem
import app.utils.DebugLog
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity
import kotlin.jvm.internal.Ref

class EnhanceAdClosedListener(
    private val activity: EnhanceActivity,
    private val resultRef: Ref.ObjectRef<ScanResultItem>,
    private val needStartRef: Ref.BooleanRef
) : AdCallback() {
    override fun onClosed() {
        DebugLog.log(
            AppHelper.decodeText("", ""),
            AppHelper.decodeText("", "")
        )
        EnhanceActivity.directRestore = true
        // The Ref holders are read here rather than when the listener is built, so values written
        // by the reward callback before the close reach this call.
        activity.startRecoveryIfReady(
            adState = activity.sourceItem,
            pendingResult = resultRef.element,
            skipVip = true,
            processReward = needStartRef.element
        )
    }
}
