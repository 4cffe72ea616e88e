/*
 * Runs one of four actions chosen by kind on target, which must have the type that branch casts to
 * or the cast throws. Kinds 1 and 0 work on measurement objects. Kind 2 resets the recall
 * scheduling state in RecallNotifier. Any other kind continues a storage permission request in
 * PermissionActivity.
 */
package app.measurement.lifecycle

import ads.model.PermissionActivity
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import app.billing.holder.ActivityLifecycleTracker
import ads2.AppHelper
import app.recall.RecallNotifier
import app.ui.AppContextHolder
import com.google.android.gms.measurement.internal.zzfx
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzw

class ActionRunner(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val measurement = target as zzib
                val eligibility = measurement.i
                zzib.h(eligibility)
                eligibility.W()
                // Only a result of exactly 1 starts the work; any other value just logs.
                if (eligibility.r0() == 1L) {
                    val sessionController = measurement.m
                    zzib.i(sessionController)
                    sessionController.W()
                    val progress = sessionController.m
                    if (progress != null) progress.c()
                    zzib.i(sessionController)
                    // The thread starts whether or not progress was null, and run() returns
                    // without waiting for it.
                    Thread(BackgroundTask(sessionController, 3)).start()
                } else {
                    val logger = measurement.f
                    zzib.k(logger)
                    logger.j.a("registerTrigger called but app not eligible")
                }

            }
            0 -> {
                val owner = target as zzw
                val measurement = owner.a
                zzib.f(measurement.u)
                // The zzfx.D value must be a Long or the cast throws.
                measurement.u.a0(zzfx.D.a(null) as Long)

            }
            2 -> {
                val holder = target as ActivityLifecycleTracker
                val activity = holder.currentActivity
                // Stays true only when there is no current activity, or when neither extra is
                // present and main recall was already enabled. For example, the first run without
                // extras only enables recall, and a later run also cancels notification 500.
                var isMainRunning = true
                if (activity != null) {
                    val intent = activity.intent
                    val hasLaunchExtra = intent != null && (intent.hasExtra(AppHelper.decodeText("", "")) || intent.hasExtra(AppHelper.decodeText("", "")))
                    if (hasLaunchExtra) {
                        RecallNotifier.isMainRecallEnabled = true
                        isMainRunning = false
                    } else if (!RecallNotifier.isMainRecallEnabled) {
                        RecallNotifier.isMainRecallEnabled = true
                        isMainRunning = false
                    }
                }
                val ctx = AppContextHolder.getAppContext()
                val workId = RecallNotifier.scheduledWorkId
                if (workId != null) {
                    // The stored id, request and count are cleared even if cancelling fails, so
                    // scheduling starts again from zero.
                    try {
                        val workManager = WorkManager.getInstance(ctx)
                        workManager.cancelWorkById(workId)
                    } catch (e: Exception) {
                        // cancelling the scheduled work is best effort
                    }
                    RecallNotifier.scheduledWorkId = null
                    RecallNotifier.scheduledWorkRequest = null
                    RecallNotifier.scheduledWorkCount = 0
                }
                // All five recall flags reset on every run, whether or not work was scheduled.
                RecallNotifier.firstRecallSent = false
                RecallNotifier.secondRecallSent = false
                RecallNotifier.thirdRecallSent = false
                RecallNotifier.fourthRecallSent = false
                RecallNotifier.fifthRecallSent = false
                if (isMainRunning) {
                    try {
                        NotificationManagerCompat.from(ctx).cancel(500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            else -> {
                val pa = target as PermissionActivity
                AppHelper.dismissDialogSafely(pa.manageStorageDialog)
                // Code 904 goes straight to the storage permission request; any other code takes
                // the manage-storage path.
                if (pa.pendingRequestCode == 904) {
                    pa.requestStoragePermissions()
                } else {
                    // The flag is set before the request call, so it is already true whatever that
                    // call starts.
                    pa.awaitingSettingsReturn = true
                    pa.requestManageStoragePermission()
                }
            }
        }
    }
}
