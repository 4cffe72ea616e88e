/*
 * Shows a progress dialog while a background thread works through a fixed list of scan result
 * items, then reports the outcome and logs an analytics event. setUpContent starts the worker
 * after the base setup, updateProgress and showMessage redraw the bar and counter, and onFinished
 * hands the total, the failures and the last item to the callback. The event records the billing
 * plan, a user type derived from stored visit days and a mode-specific suffix. Each logged run
 * adds today to those visit days.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.widget.TextView
import ads.model.BaseStorageActivity
import app.analytics.EventLogger
import androidx.appcompat.app.AppCompatActivity
import app.billing.BillingRepositoryHolder
import app.cleanup.CleanupCallback
import ads2.AppHelper
import app.purchase.PurchaseState
import app.storage.ScanResultItem
import app.ui.AppContextHolder
import ads2.Logger2
import app.util.UserTypeTracker
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar

class ScanProgressDialog2(
    owner: BaseStorageActivity,
    @JvmField val items: ArrayList<ScanResultItem>,
    d: CleanupCallback,
    @JvmField val mode: Int
) : TimedDialog(
    owner
) {
    /**
     * Taken once at construction, so later changes to items do not change the total that is shown
     * or reported.
     */
    @JvmField val total = items.size
    @JvmField var item: ScanResultItem? = null
    var progress = 0

    var progressText: TextView? = null
    var progressBar: CustomProgressBar? = null

    @JvmField val handler2 = Handler()

    val activity: AppCompatActivity = owner
    /**
     * The cast requires the callback to be a BaseStorageActivity; any other CleanupCallback throws
     * during construction.
     */
    @JvmField val callback: BaseStorageActivity? = d as BaseStorageActivity

    override fun updateProgress(progress: Int) {
        progressBar?.progress = progress
    }

    /**
     * progressText is bound in initViews2, which must run before any message arrives.
     */
    override fun showMessage(current: Int, total: Int, spannable: SpannableString?) {
        if (spannable != null) {
            progressText!!.text = spannable
        } else {
            progressText!!.text = AppHelper.buildSizeSpan(current, total)
        }
    }


    override val layoutResId: Int
        get() = R.layout.dialog_progress_delete_frequently_used_contact

    /**
     * Clears checkTime to 0 before asking the billing repository to refresh purchases.
     */
    override fun initViews() {
        val plan = PurchaseState.currentPlan
        PurchaseState.checkTime.set(0L)
        BillingRepositoryHolder.repository.refreshPurchases()
    }

    override fun setUpContent() {
        super.setUpContent()

        // The worker starts on its own thread before the title is set.
        val scanThread = Thread(ScanRunnable(this, 0))
        scanThread.start()

        val title = findViewById<TextView>(R.id.dialog_message_text)
        title!!.text = AppHelper.getStringWithIcon(R.string.clean_start, context)
    }

    override fun onFinished() {
        val listener = callback ?: return
        (listener as CleanupCallback).onRecoveryProgress(total, failedCount, item)
        val remaining = total - failedCount
        // Nothing is logged unless at least one item succeeded. With total 5 and failedCount 5,
        // remaining is 0 and the method ends after the callback.
        if (remaining > 0) {
            val eventSuffix = when (mode) {
               1 ->  AppHelper.decodeText("", "")
               2 ->  AppHelper.decodeText("", "")
               3 ->  AppHelper.decodeText("", "")
               8 ->  AppHelper.decodeText("", "")
                else -> ""
            }
            // Modes without a suffix, or with an empty one, log no event and record no visit day.
            if (eventSuffix.isEmpty()) return

            val params = Bundle()
            // Reports "free" while billing is not ready. Once billing is ready, it reports the
            // plan value, or "paid" when no plan is held.
            params.putString(AppHelper.decodeText("", ""), if (BillingRepositoryHolder.repository.isBillingReady) {
                val plan = PurchaseState.currentPlan?.get()
                if (plan == null) "paid" else plan.value
            } else {
                "free"
            } )

            // User type: active within the last week, new since today's start, or old.
            val userTypeKey = AppHelper.decodeText("", "")
            val daysKey = UserTypeTracker.visitDaysKey
            val stored: Set<String> = UserTypeTracker.store.prefs?.getStringSet(daysKey, null) ?: emptySet()
            val userType = run {
                if (stored.isNotEmpty()) {
                    val dayStart = UserTypeTracker.todayStart()
                    val weekAgo = dayStart - 604800000L
                    for (entry in stored) {
                        val time = entry.toLongOrNull()
                        // With today starting at T, an entry of T - 86400000 falls in [T -
                        // 604800000, T) and marks an active user. An entry equal to T, or
                        // unparsable text, does not.
                        if (time != null && time >= weekAgo && time < dayStart) {
                            return@run UserTypeTracker.activeUserType
                        }
                    }
                }
                val dayStart = UserTypeTracker.todayStart()
                // Without such a visit, a first open in [T, T + 604800000) counts as new, and
                // anything else, including earlier opens, counts as old.
                if (UserTypeTracker.firstOpenTime >= dayStart && UserTypeTracker.firstOpenTime < dayStart + 604800000L) {
                    UserTypeTracker.newUserType
                } else {
                    UserTypeTracker.oldUserType
                }
            }
            params.putString(userTypeKey, userType)

            params.putString(AppHelper.decodeText("", ""), eventSuffix)

            val eventName = AppHelper.decodeText("", "")
                EventLogger.logEvent(AppContextHolder.getAppContext(),  eventName ,params, true)
            Logger2.d(
                AppHelper.decodeText("", ""),
                AppHelper.decodeText("", "") + eventName + AppHelper.decodeText("", "") + params + AppHelper.decodeText("", "")
            )

            // Record today and drop entries older than a week.
            val saved = UserTypeTracker.store.prefs?.getStringSet(daysKey, null)
            // The stored set is copied into a new mutable set before editing, so the set held by
            // the preferences is not changed in place.
            val days: MutableSet<String> = saved?.toMutableSet() ?: LinkedHashSet()
            if (!days.contains(UserTypeTracker.todayStart().toString())) {
                days.add(UserTypeTracker.todayStart().toString())
            }
            val cutoff = UserTypeTracker.todayStart() - 604800000L
            val iterator = days.iterator()
            while (iterator.hasNext()) {
                val time = iterator.next().toLongOrNull()
                // Unparsable entries are kept; only readable times before the cutoff are removed.
                if (time != null && time < cutoff) {
                    iterator.remove()
                }
            }
            val prefs = UserTypeTracker.store.prefs
            if (prefs != null) {
                prefs.edit().putStringSet(daysKey, days).apply()
            }
        }
    }




    override fun initViews2() {
        progressText = findViewById(R.id.tv_clean_progress)
        progressBar = findViewById(R.id.progress_bar_clean)
        progressText!!.text = AppHelper.buildSizeSpan(0, total)
    }

    /** Files that could not be saved. */
    @JvmField
    var failedCount = 0
}
