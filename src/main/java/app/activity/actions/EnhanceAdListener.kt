package app.activity.actions

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.tasks.AdManager
import app.ads.callback.AdCallback
import app.common.ActionRunnable
import app.core.AppHelper
import app.dialog.ScanListener
import app.storage.ScanResultItem
import ads2.AppHelper as CommonUtils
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
    override fun onAdClosed() {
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

    override fun onAdDisplayed(isSuccess: Boolean) {
        activity.window?.decorView?.postDelayed(
            ActionRunnable(activity, adState, resultRef, needStartRef, 16),
            200L
        )
        DebugLog.log(
            AppHelper.decodeText("", ""),
            "onAdShow isSuccess:$isSuccess"
        )
    }

    override fun onAdLoadFailed(error: String?) {
        EnhanceActivity.directRestore = true
        activity.needsReload = false
        val elapsed = System.currentTimeMillis() - activity.lastTimestamp
        if (elapsed >= 1000L) {
            CommonUtils.dismissDialogSafely(activity.cachedState)
            CommonUtils.showInfoIconToast(
                activity,
                activity.getString(2131951652)
            )
        } else {
            // Keep the loading dialog visible for at least one second
            activity.lifecycleScope.launch {
                kotlinx.coroutines.delay(1000L - elapsed)
                CommonUtils.dismissDialogSafely(activity.cachedState)
                CommonUtils.showInfoIconToast(
                    activity,
                    activity.getString(2131951652)
                )
            }
        }
        DebugLog.log(
            AppHelper.decodeText("", ""),
            "onAdLoadFailed error:$error"
        )
    }

    override fun onAdIsLoaded(context: Context) {
        if (activity.paused) {
            activity.needsRefresh = true
        } else {
            AdManager.instance.show(activity)
            CommonUtils.dismissDialogSafely(activity.cachedState)
        }
        activity.needsReload = false
        DebugLog.log(
            AppHelper.decodeText("", ""),
            AppHelper.decodeText("", "")
        )
    }

    override fun onAdLoadStart(context: Context) {
        if (activity.cachedState == null) {
            activity.cachedState = ScanListener(activity, 0)
        }
        activity.needsReload = true
        activity.lastTimestamp = System.currentTimeMillis()
        CommonUtils.showDialogSafely(
            activity,
            activity.cachedState
        )
        DebugLog.log(
            AppHelper.decodeText("", ""),
            AppHelper.decodeText("", "")
        )
    }
}
