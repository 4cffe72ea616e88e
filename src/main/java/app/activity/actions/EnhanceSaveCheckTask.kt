/*
 * Runs the save step of the enhance flow and reports the outcome through two Ref holders owned by
 * the caller. With debug enabled, it can be forced to fail. Otherwise it saves a download record
 * for the activity's original item and sets success. On any exception, success stays unset. Only
 * when the current value is below the limit does it write a failure reason and run SwitchItem on
 * the main thread.
 */
package app.activity.actions

import app.analytics.FeatureGate
import app.config.RemoteConfig
import ads2.AppHelper
import app.scan2.FileUtils
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnhanceSaveCheckTask(
    private val activity: EnhanceSaveActivity,
    private val success: Ref.BooleanRef,
    private val failReason: Ref.ObjectRef<String>
) {
    suspend operator fun invoke() {
        try {
            if (RemoteConfig.getInstance().openDebug && app.ads.callbacks.RemoteConfig.getInstance().enhanceCopyError) {
                throw Exception(AppHelper.decodeText("", ""))
            }
            if (RemoteConfig.getInstance().openDebug && AppHelper.getCurrentValue() < FeatureGate.getLimitValue(activity)) {
                throw Exception(AppHelper.decodeText("", ""))
            }
            FileUtils.saveDownloadRecord(activity, activity.originalItem)
            success.element = true
        } catch (e: Exception) {
            // Only report a failure reason when the current value is below the limit
            val current = AppHelper.getCurrentValue()
            val limit = FeatureGate.getLimitValue(activity)
            if (current < limit) {
                failReason.element = AppHelper.decodeText("", "")
                withContext(Dispatchers.Main) {
                    SwitchItem(activity, current, limit).invoke()
                }
            }
        }
    }
}
