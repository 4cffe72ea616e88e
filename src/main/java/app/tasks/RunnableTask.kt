/*
 * Runs one deferred action, chosen by an integer kind, against an untyped target that each branch
 * casts to the type it expects, so a kind paired with the wrong target fails with a
 * ClassCastException at run time. Every instance is a Runnable, and run() is its only entry point;
 * it does all its work synchronously on the calling thread. The branches flush marked user data to
 * storage, drive a periodic task loop and view-visibility stats, follow up on dialogs and toasts,
 * render a star-rating bitmap, release players and receivers, and reset a bandwidth estimate when
 * the network type changes. The branches keep no state of their own; all state lives in the target
 * objects.
 */
package app.tasks

import android.content.ContentProvider
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import audio.SoundPlayer
import bandwidth.NetworkListener
import app.recovery.ui.FragmentSuccessCallback
import com.google.android.material.carousel.CarouselLayoutManager
import com.my.target.common.MyTargetContentProvider
import com.recovery.player.DefaultTimeBar
import app.color.TaskRunnable
import app.analytics.AppConfig
import app.storage.AppDbHelper
import app.storage.DownloadManager
import app.chatstore.MultiRoleHolder
import app.ads.callbacks.AdCallbackRouter
import app.dialog.TimedDialog
import app.dialog.ExportDialog
import app.dialog.TextInputDialog
import app.dialogs.LifecycleDialog
import app.dialog.ProgressDialog
import app.analytics.EventLogger
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.debugmodule.TestSelmeVioActivity
import app.filelist2.PendingAction
import app.filelist2.BaseScanListFragment
import holders.ValueHolder
import io.flutter.embedding.engine.FlutterJNI
import logging.Logger
import metadata.UserMetadata
import metastore.KeyValueMap
import network.NetworkTypeNotifier
import numbers.FloatCompare
import player.PlaybackControls
import rating.StarsRatingView
import receivers.StateReceiver
import screens.ToastHost
import com.my.target.common.MyTargetManager
import shared.ObjectHolder
import app.text.StringCodec
import ui.UiUtils
import util.EngineHolder
import util.TextCase
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

// Runs one of several deferred actions on the target, chosen by kind.
class RunnableTask(val target: Any, val kind: Int) : Runnable {

    /**
     * Writes the user id only when its mark is set. Reading the value and clearing the mark happen
     * together under the reference's lock, so each marking leads to at most one write.
     */
    private fun persistUserId() {
        val metadata = target as UserMetadata
        val userIdRef = metadata.userId as AtomicMarkableReference<String?>
        var changed = false
        var userId: String? = null
        synchronized(userIdRef) {
            val marked = userIdRef.isMarked
            if (marked) {
                userId = userIdRef.reference
                // Keeps the same value but clears the mark, so a later run with no new marking
                // writes nothing.
                userIdRef.set(userId, false)
                changed = true
            } else {
                userId = null
            }
        }
        if (changed) {
            // Runs outside the synchronized block so the store write does not hold the reference's
            // lock; userId can be null when the marked value was null.
            metadata.store.writeUserData(metadata.sessionId, userId)
        }
    }

    /**
     * Applies the same flush pattern to key/value data: the pending slot is cleared, a snapshot of
     * the marked map is taken under the holder's lock with the mark dropped, and only a non-null
     * snapshot is written along with holder.flag.
     */
    private fun persistKeys() {
        val holder = target as ValueHolder
        val pending = holder.second as AtomicReference<Any?>
        var map: Map<String, String>? = null
        // Cleared before the lock is taken, so the slot ends up empty even when nothing is marked
        // and no write follows.
        pending.set(null)
        synchronized(holder) {
            val keysRef = holder.first as AtomicMarkableReference<KeyValueMap>
            if (keysRef.isMarked) {
                // The write below uses this snapshot taken under the lock, not keysRef.reference.
                map = keysRef.reference.snapshot()
                keysRef.set(keysRef.reference, false)
            }
        }
        val keys = map
        if (keys != null) {
            val metadata = holder.third as UserMetadata
            metadata.store.writeKeyData(metadata.sessionId, keys, holder.flag)
        }
    }

    /**
     * Picks the branch by kind; any value outside 0 to 28 falls to the else branch, which treats
     * the target as a StateReceiver.
     */
    override fun run() {
        when (kind) {
            0 -> run {
                val holder = (target as CancelableHolder)
                // Clearing the field after cancelling makes a second run of kind 0 a no-op.
                holder.pending?.let { j -> j.cancel(true); holder.pending = null }
            }
            1 -> run {
                val visibility = (target as ViewVisibility)
                visibility.check()
            }
            2 -> run {
                val container = (target as FadeContainer)
                val views = arrayOf<View>(container.contentView)
                val panel = container.fadePanel
                // The fade runs only while the panel is visible.
                if (panel.visibility == View.VISIBLE) {
                    panel.fade(0, views)
                }
            }
            3 -> run {
                val controller = (target as PlaybackController)
                // stopPending gates the stop, so repeated posts stop playback once; it is reset
                // only after the UI has been switched off and refreshed.
                if (controller.stopPending) {
                    controller.stopPlayback()
                    val playbackUi = controller.playbackUi
                    playbackUi.setActive(false)
                    playbackUi.refresh()
                    controller.stopPending = false
                }
            }
            4 -> run {
                val holder = (target as WebViewHolder)
                val webView = holder.webView
                if (webView != null) {
                    // A failure from destroy is passed to WebViewHolder.handleError instead of
                    // escaping run().
                    try {
                        webView.destroy()
                    } catch (th: Throwable) {
                        WebViewHolder.handleError(th)
                    }
                }
            }
            5 -> run {
                val runner = (target as PeriodicRunner)
                // Tasks run while holding the runner's lock, so other code that locks the runner
                // waits until this tick finishes.
                synchronized(runner) {
                    // The keys are copied before running them, so a task that changes runner.tasks
                    // during its run does not disturb this loop.
                    val list = ArrayList(runner.tasks.keys)
                    val size = list.size
                    var index = 0
                    while (index < size) {
                        val task = list[index]
                        index++
                        (task as Runnable).run()
                    }
                    // The next tick is posted only while tasks remain, so an empty map ends the
                    // cycle; for example, with intervalMs 1000 and two tasks, each task runs about
                    // once per second.
                    if (runner.tasks.keys.size > 0) {
                        val handler = PeriodicRunner.handler
                        val delay = runner.intervalMs
                        handler.postDelayed(runner.tick, delay)
                    }
                }
            }
            6 -> run {
                val holder = (target as ObjectHolder)
                // Seconds since start as a float; for example, 2500 ms gives 2.5.
                val elapsedSeconds = (SystemClock.elapsedRealtime() - holder.startTimeMs) / 1000.0f
                val viewRef = holder.viewRef as WeakReference<*>?
                val visiblePercent: Double
                val context: Context?
                val view = viewRef?.get() as View?
                if (view != null) {
                    // Visibility is measured only while the view is still reachable; a cleared or
                    // missing reference counts as 0 percent visible with no context.
                    visiblePercent = ViewVisibility.visiblePercent(view)
                    context = view.context
                } else {
                    visiblePercent = 0.0
                    context = null
                }
                val progressGroup = holder.first as StatGroup
                val empty = (progressGroup.stats as ArrayList<*>).isEmpty()
                val visibilityGroup = holder.second as StatGroup
                // Nothing happens when both stat lists are empty.
                if (!empty || !(visibilityGroup.stats as ArrayList<*>).isEmpty()) {
                    if (context != null) {
                        val list = ArrayList<Any>()
                        // Progress stats are ordered so that the last one is due first.
                        while (true) {
                            val stats = progressGroup.stats as ArrayList<*>
                            if (stats.isEmpty()) {
                                break
                            }
                            val last = stats.size - 1
                            // Stops at the first stat whose time compares greater than the elapsed
                            // time, leaving it and the stats before it for a later run.
                            if (FloatCompare.compare((stats[last] as ProgressStat).timeSeconds, elapsedSeconds) == 1) {
                                break
                            }
                            val stat = stats.removeAt(last) as ProgressStat
                            // A due stat is kept only when its reached state matches
                            // requiresVisible. With 60 percent visible, a stat at 50 is kept if
                            // requiresVisible is true; with 40 percent visible, it is kept only if
                            // requiresVisible is false. A stat that does not match is still
                            // removed.
                            val reached = stat.percent <= visiblePercent
                            val requiresVisible = stat.requiresVisible
                            if (reached && requiresVisible || !reached && !requiresVisible) {
                                list.add(stat)
                            }
                        }
                        // Each visibility stat acts as a timer: it starts when visibility first
                        // reaches its percent, goes back to -1 when visibility drops below, and
                        // completes once the visible span reaches its duration.
                        val iterator = (visibilityGroup.stats as ArrayList<*>).iterator()
                        while (iterator.hasNext()) {
                            val stat = iterator.next() as VisibilityStat
                            val percent = stat.percent
                            val startTime = stat.startTime
                            val notStarted = startTime < 0.0f
                            // Dropping below the threshold restarts the timer from scratch.
                            if (visiblePercent < percent) {
                                stat.startTime = -1.0f
                                continue
                            }
                            if (notStarted) {
                                stat.startTime = elapsedSeconds
                                continue
                            }
                            // With startTime 1.0, elapsed 2.5 and duration 2.0, the span is 1.5,
                            // which compares lower, so the stat keeps waiting; at elapsed 3.0 it
                            // completes.
                            if (FloatCompare.compare(elapsedSeconds - startTime, stat.duration) == -1) {
                                continue
                            }
                            // A completed stat is removed whether or not it is reportable, so a
                            // non-reportable stat ends without being sent.
                            if (stat.reportable) {
                                list.add(stat)
                            }
                            iterator.remove()
                        }
                        if (!list.isEmpty()) {
                            // Due stats from both groups go out in one send that uses the progress
                            // group's config.
                            StatSender.instance.send(list, null, progressGroup.config as StatConfig, 1, context)
                        }
                        // Leaves run() here, so the reset loop below runs only when there is no
                        // context.
                        return
                    }
                    // With no view context nothing can be sent, so every visibility timer is set
                    // back to not started.
                    val iterator = (visibilityGroup.stats as ArrayList<*>).iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as VisibilityStat).startTime = -1.0f
                    }
                }
            }
            7 -> persistUserId()
            8 -> persistKeys()
            9 -> run {
                val provider: ContentProvider = (target as MyTargetContentProvider)
                // Any throwable, such as one from a null context or a missing meta-data bundle, is
                // caught and logged, so nothing escapes this branch.
                try {
                    val context = provider.context
                    val integer = context!!.packageManager
                        .getApplicationInfo(context.packageName, 128).metaData
                        .get("com.my.target.autoInitMode") as Int?
                    if (integer == null || integer != 0) {
                        Logger.debug(null, "Start autoinitialization")
                        MyTargetManager.initSdk(context)
                    }
                } catch (e: Throwable) {
                    Logger.debug(null, "Autoinitialization failed - " + e.message)
                }
            }
            10 -> run {
                val host = (target as ToastHost)
                val text = StringCodec.decode("", "")
                // The cast requires the owner's activity to be a TestSelmeVioActivity.
                val context = host.owner.activity as TestSelmeVioActivity
                Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            }
            11 -> run {
                val dialog = (target as TextInputDialog)
                val context: Context = dialog.context
                val editText: EditText? = dialog.inputField
                // Errors from the service lookup or from showSoftInput are printed and swallowed.
                try {
                    val systemService = context.getSystemService("input_method")
                    val inputMethodManager = systemService as InputMethodManager
                    inputMethodManager.showSoftInput(editText, 1)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
            12 -> run {
                // Unwraps the router's target, which must be a TimedDialog.
                val dialog = (target as AdCallbackRouter).target as TimedDialog
                dialog.evaluateState()
            }
            13 -> run {
                val dialog = (target as LifecycleDialog)
                // The resumed state is sampled now, before the coroutine runs. onHostResumed
                // receives this earlier value, which is null when there is no owner, and not the
                // state at resume time.
                val isResumed: Boolean? =
                    dialog.owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED)
                val owner = dialog.owner
                if (owner != null) {
                    // The block waits until the owner reaches the resumed state; with no owner,
                    // nothing is scheduled.
                    owner.lifecycleScope.launchWhenResumed {
                        dialog.onHostResumed(isResumed)
                    }
                }
            }
            14 -> run {
                val dialog = (target as ProgressDialog)
                val context = dialog.owner
                UiUtils.showErrorToast(context, context.getString(R.string.something_went_wrong_please_try_again))
                dialog.dismiss()
            }
            15 -> run {
                val dialog = (target as TaskRunnable).target as ProgressDialog
                // Resets the status text to the formatted progress for 0 out of dialog.total.
                dialog.statusView.text = UiUtils.formatProgress(0, dialog.total)
            }
            16 -> run {
                val dialog = (target as ExportDialog)
                val done = dialog.count
                val total = dialog.total
                // There are three outcomes based on count: all done, some done, or none done.
                if (done == total) {
                    UiUtils.showInfoToast(dialog.context, dialog.context.getString(R.string.text_msg_pin_is_successfully_verified))
                    dialog.finish()
                } else if (done > 0) {
                    // The message receives the remaining count and the done count; for example,
                    // total 5 and count 3 give 2 and 3.
                    val message = dialog.context.getString(R.string.txt_pin_not_correct_attempt_left, "" + (total - dialog.count), com.applovin.impl.N_2.n(StringBuilder(), dialog.count, ""))
                    UiUtils.showInfoToast(dialog.context, message)
                    dialog.finish()
                } else {
                    val lockedMessage = dialog.context.getString(R.string.this_folder_is_locked_now, AppConfig.folderName)
                    UiUtils.showErrorToast(dialog.context, lockedMessage)
                    if (dialog.singleMode) {
                        val context = dialog.context
                        val event = StringCodec.decode("", "")
                        EventLogger.logViewEvent(context, event, event)
                    } else {
                        val context = dialog.context
                        val event = StringCodec.decode("", "")
                        EventLogger.logViewEvent(context, event, event)
                    }
                }
                // Whatever the outcome, the fragment's busy flag is cleared when a callback
                // exists, and the dialog is dismissed.
                val callback: FragmentSuccessCallback? = dialog.fragmentCallback
                if (callback != null) {
                    callback.fragment.viewModel.setBusy(false)
                }
                dialog.dismiss()
            }
            17 -> run {
                val dialog = (target as TaskRunnable).target as ExportDialog
                dialog.statusView.text = UiUtils.formatProgress(0, dialog.total)
            }
            18 -> run {
                val view = (target as StarsRatingView)
                // Nothing is drawn while starSize is 0 or less, and needsUpdate stays set.
                if (view.starSize > 0) {
                    // For rating 3.5, filledStars is 3, emptyStars is ceil(1.5) = 2, and the
                    // remainder 0.5 is at least 0.2, so a partial star is also drawn.
                    val filledStars = Math.floor(view.rating.toDouble()).toInt()
                    val emptyStars = Math.ceil((5.0f - view.rating).toDouble()).toInt()
                    // A remainder of at least 0.2 is drawn as a partly filled star.
                    val hasPartialStar = view.rating - filledStars.toFloat() >= 0.2f
                    val config: Bitmap.Config = Bitmap.Config.ARGB_8888
                    try {
                        val size = view.starSize
                        // The width fits five stars with their padding; for example, starSize 20
                        // and padding 4 give 120.
                        val width = ((size + view.starPadding) * 5.0f).toInt()
                        view.bitmap = Bitmap.createBitmap(width, size, config)
                    } catch (e: OutOfMemoryError) {
                        Logger.error(null, "StarsRatingView: Unable to create rating bitmap because of OOME")
                        return
                    }
                    val canvas = Canvas(view.bitmap)

                    val height = view.starSize
                    val paint = StarsRatingView.paint
                    paint.setColor(-552162)
                    canvas.drawPath(view.starsPath(height / 2, 0, filledStars), paint)
                    val emptyHeight = view.starSize
                    // Empty stars start right after the filled ones; with size 20, padding 4 and 3
                    // filled stars, they start at x 72.
                    val emptyLeftPx: Int = ((emptyHeight + view.starPadding) * filledStars.toFloat() + 0).toInt()
                    paint.setColor(-3355444)
                    canvas.drawPath(view.starsPath(emptyHeight / 2, emptyLeftPx, emptyStars), paint)

                    // The partial star is painted over the first empty star at emptyLeftPx and cut
                    // to a fraction of its width; for example, 0.5 × 20 gives 10 px.
                    if (hasPartialStar) {
                        val partialHeight: Int = view.starSize
                        val rating = view.rating.toDouble()
                        val fraction = (rating - Math.floor(rating)).toFloat()
                        paint.setColor(-552162)
                        val partialStarPath = view.starsPath(partialHeight / 2, 0, 1)
                        val w = partialHeight * fraction
                        val dst = Rect(emptyLeftPx, 0, (emptyLeftPx + w).toInt(), partialHeight)
                        val newBitmap = Bitmap.createBitmap(w.toInt(), partialHeight, config)
                        Canvas(newBitmap).drawPath(partialStarPath, paint)

                        // A null source rect draws the whole small bitmap into dst, and both are
                        // w.toInt() wide, so no scaling occurs.
                        canvas.drawBitmap(newBitmap, null as Rect?, dst, paint)
                    }
                    view.invalidate()
                    // Cleared only after a complete draw.
                    view.needsUpdate = false
                }
            }
            19 -> run {
                val player = (target as SoundPlayer)
                val mediaPlayer = player.mediaPlayer
                if (mediaPlayer != null) {
                    try {
                        // The field is nulled only when release succeeds; if release throws, the
                        // field stays set and a later run tries again.
                        mediaPlayer.release()
                        player.mediaPlayer = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            20 -> run {
                val layoutManager = (target as CarouselLayoutManager)
                layoutManager.requestLayout()
            }
            21 -> run {
                val timeBar = (target as DefaultTimeBar)
                timeBar.stopScrubbing(false)
            }
            22 -> run {
                val controls = (target as PlaybackControls)
                controls.updateAll()
            }
            23 -> run {
                val notifier = (target as NetworkTypeNotifier)
                // Does nothing once the listener reference has been cleared.
                val listener = notifier.listenerRef.get() as NetworkListener?
                if (listener != null) {
                    val networkType = notifier.monitor.currentNetworkType()
                    val estimator = listener.estimator
                    synchronized(estimator) {
                        val previousType = estimator.networkType
                        // Updates only when the estimator has no type yet or resets on network
                        // change, and only when the type differs or no country code is known yet.
                        if ((previousType == 0 || estimator.resetOnNetworkChange) && (previousType != networkType || estimator.countryCode == null)) {
                            estimator.networkType = networkType
                            // For types 0, 1 and 8, only the stored type changes; the estimate and
                            // counters are kept.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (estimator.countryCode == null) {
                                    val context = estimator.context
                                    val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                                    val networkCountryIso = telephonyManager?.networkCountryIso
                                    // The country code comes from the telephony network, falls
                                    // back to the default locale's country, and is upper-cased
                                    // either way.
                                    if (telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
                                        estimator.countryCode = TextCase.toUpperInvariant(networkCountryIso)
                                    } else {
                                        estimator.countryCode = TextCase.toUpperInvariant(Locale.getDefault().country)
                                    }
                                }
                                estimator.bitrateEstimate = estimator.initialBitrate(networkType)
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // The time since the current sample began, or 0 with no active
                                // streams, is reported together with the bytes so far before every
                                // counter resets.
                                val elapsedTime = if (estimator.streamCount > 0) (elapsedRealtime - estimator.sampleStartMs).toInt() else 0
                                estimator.notifySample(elapsedTime, estimator.sampleBytes, estimator.bitrateEstimate)
                                estimator.sampleStartMs = elapsedRealtime
                                estimator.sampleBytes = 0L
                                estimator.totalBytes = 0L
                                estimator.totalElapsedMs = 0L
                                // Empties the sample window and resets its sort order, next index
                                // and total weight, so samples from the previous network no longer
                                // count.
                                val window = estimator.percentile
                                val samples = window.samples
                                samples.clear()
                                window.sortOrder = -1
                                window.nextIndex = 0
                                window.totalWeight = 0
                            }
                        }
                    }
                }
            }
            24 -> run {
                val view = (target as View)
                // The !! throws if the input method service cannot be obtained.
                androidx.core.content.ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!.showSoftInput(view, 1)
            }
            25 -> run {
                val holder = (target as EngineHolder)
                ((holder.state as ObjectHolder).second as FlutterJNI).prefetchDefaultFontManager()
            }
            26 -> run {
                val fragment = (target as BaseScanListFragment)
                DownloadManager.getInstance()
                val context = fragment.getContext()
                val categoryId = fragment.getScanType()
                val list = ArrayList<Any?>()
                var helper: AppDbHelper? = null
                var database: SQLiteDatabase? = null
                var cursor: Cursor? = null
                // Rows are read into a local list first; a failure is printed and leaves whatever
                // rows were read before it.
                try {
                    helper = AppDbHelper(context)
                    database = helper.readableDatabase
                    cursor = database.rawQuery(StringCodec.decode("", "") + categoryId + StringCodec.decode("", "")
                            + StringCodec.decode("", "")
                            + StringCodec.decode("", ""), null)
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            list.add(MultiRoleHolder.fromCursor(cursor))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (helper != null) {
                        try {
                            helper.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (database != null && database.isOpen) {
                        try {
                            database.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (cursor != null && !cursor.isClosed) {
                        try {
                            cursor.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The fragment's list is replaced on the calling thread after the query, so a
                // failed query leaves it with the partial or empty result.
                val items = fragment.allItems as ArrayList<Any?>
                items.clear()
                items.addAll(list)
                // The UI follow-up is posted to the UI thread only while the activity is not
                // finishing.
                if (!UiUtils.isFinishing(fragment.getActivity())) {
                    fragment.getActivity()?.runOnUiThread(PendingAction(fragment, 0))
                }
            }
            27 -> run {
                val fragment = (target as PendingAction).owner
                UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.file_already_unhide))
            }
            28 -> run {
                val holder = (target as ValueHolder)
                (holder.first as Context).unregisterReceiver(holder.second as StateReceiver)
            }
            else -> run {
                val receiver = (target as StateReceiver)
                // handleState is called only while the receiver's state is active; otherwise this
                // run does nothing.
                if (receiver.state.active) {
                    receiver.host.activity.handleState(3, false)
                }
            }
        }
    }
}
