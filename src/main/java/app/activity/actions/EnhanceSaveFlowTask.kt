/*
 * Runs the save check on the IO dispatcher, then reacts in the calling context. On success it
 * reports the event, refreshes AdManager and opens EnhanceFinishActivity for result with request
 * code 109. On failure it shows a toast and reports the failure reason.
 */
package app.activity.actions

import melbenex.photosrecovery.allrecovery.R
import android.content.Intent
import app.analytics.FailureReporter
import app.tasks.AdManager
import ads2.AppHelper
import melbenex.photosrecovery.allrecovery.activity.EnhanceFinishActivity
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnhanceSaveFlowTask(private val activity: EnhanceSaveActivity) {
    suspend operator fun invoke() {
        val success = Ref.BooleanRef()
        // The reason starts with a default value. A failure that sets no reason of its own, such
        // as one while the current value is at or above the limit, still has something to report.
        val failReason = Ref.ObjectRef<String>().apply {
            element = AppHelper.decodeText("", "")
        }
        withContext(Dispatchers.IO) {
            EnhanceSaveCheckTask(activity, success, failReason).invoke()
        }
        if (success.element) {
            FailureReporter.send(
                activity,
                AppHelper.decodeText("", ""),
                FailureReporter.withSubSuffix(
                    AppHelper.decodeText("", "")
                )
            )
            val intent = Intent(activity, EnhanceFinishActivity::class.java)
            intent.putExtra(AppHelper.decodeText("", ""), 1)
            intent.putExtra(AppHelper.decodeText("", ""), 0)
            intent.putExtra(AppHelper.decodeText("", ""), 2)
            AdManager.getInstance(activity).refresh()
            activity.startActivityForResult(intent, 109)
        } else {
            AppHelper.showToast(
                activity,
                activity.getString(R.string.enhance_save_failed)
            )
            FailureReporter.reportFailedType(
                activity,
                failReason.element
            )
        }
    }
}
