/*
 * Routes messages for many unrelated screens and services through one Handler class: the integer
 * kind, fixed at construction, picks which branch of handleMessage runs and which type target is
 * cast to. Each branch reads msg.what and sometimes arg1, arg2, obj or data, updates fields on its
 * target, and often posts further messages to itself or to the target's own handler. Those reposts
 * form timed loops: progress pacing, a rotating status line, permission polling and a one-second
 * finish check. The target must be of the type its kind expects, or the first message it handles
 * throws ClassCastException.
 */
package app.dialog

import melbenex.photosrecovery.allrecovery.R
import android.content.Intent
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import app.activity.actions.CleanSimilarMediaHeightUpdater
import app.base.BaseActivity
import app.billing2.BillingBaseActivity
import app.billing2.ViewAnimationRunnable
import app.broadcast.BroadcastDispatcher
import app.broadcast.ReceiverRegistration
import app.codec.AsyncCodecWrapper
import app.codec.PendingBuffer
import ads2.AppHelper
import app.coroutines.CoroutineScopes
import app.work.AudioSinkState
import app.selmevio.BaseFileListActivity
import app.selmevio.BaseMediaListActivity
import app.dialogs.ProgressDialogBase
import app.dispatch.BackgroundDispatcher
import app.melbenex.storage.StorageHelper
import app.home.DialogCallback
import app.media.adapter.ItemListUpdateTask
import app.popup.DialogHelper
import app.recovery.ui.ContactRecoveryFragment
import app.recovery.ui.ContactsFragment
import app.recovery.ui.WhatsAppRecoveryFragment
import app.scan.FeatureFlags
import app.scan.ScanResultGrouper
import app.sessions.SessionUpdateTask
import app.color.TaskRunnable
import app.ui.AppContextHolder
import ads2.Logger2
import ads2.ServiceAction
import com.atlaszz.core.service.DownloadService
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.OpenAdLoadingActivity
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaGuideActivity
import melbenex.photosrecovery.allrecovery.ui.act.scanning.CommonFileScanningActivity
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.DuplicateScanningActivity
import melbenex.photosrecovery.allrecovery.view.wheelview.view.WheelView
import java.util.Random

// One handler class shared by many screens; kind selects how target is handled.
class MessageHandler : Handler {
    /**
     * Picks the branch of handleMessage for the whole life of this handler. Kinds 0 to 20 have
     * their own branches, and every other value falls to the final else branch.
     */
    @JvmField
    val kind: Int
    /**
     * Held as Any and cast by each branch to the type its kind expects. The handler keeps a strong
     * reference to it for as long as messages for this handler are queued.
     */
    @JvmField
    val target: Any

    /**
     * Uses Handler's no-argument constructor, so the handler binds to the looper of the thread
     * that creates it. That thread must already have a looper.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Binds to the given looper, so handleMessage runs on that looper's thread whatever the kind.
     */
    constructor(target: Any, looper: Looper, kind: Int) : super(looper) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind 1 for a WheelView and binds to the creating thread's looper.
     */
    constructor(target: WheelView) {
        kind = 1
        this.target = target
    }

    /**
     * Fixes kind 9 and always binds to the main looper, so the session-update launch in kind 9
     * starts from the main thread.
     */
    constructor(target: BackgroundDispatcher) : super(Looper.getMainLooper()) {
        kind = 9
        this.target = target
    }

    /**
     * Every branch returns once it has handled the message, so only one branch runs per message. A
     * message whose what a branch does not recognise is dropped without error.
     */
    override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                super.handleMessage(msg)
                val timedDialog = target as TimedDialog
                when (msg.what) {
                    // Progress report: arg1 is the amount done, arg2 is the total, and obj may
                    // carry a SpannableString label.
                    1030 -> {
                        val arg1 = msg.arg1
                        val arg2 = msg.arg2
                        // Turns arg1/arg2 into a whole percentage using float division. For
                        // example, 3 of 12 gives 25. If arg2 is 0, the division yields Infinity or
                        // NaN, which toInt turns into Int.MAX_VALUE or 0.
                        timedDialog.unusedFlag = (arg1.toFloat() / arg2 * 100.0f).toInt()
                        // The message is redrawn only when arg1 differs from the last value stored
                        // in result, so repeated reports of the same count do not touch the view.
                        if (timedDialog.result != arg1) {
                            val obj = msg.obj
                            timedDialog.showMessage(arg1, arg2, obj as? SpannableString)
                            timedDialog.result = arg1
                        }
                        // Once flag is set, the percentage drives the bar, but it may not fall
                        // below unusedCounter. A report behind that mark returns at once, skipping
                        // tryFinish for that message.
                        if (timedDialog.flag) {
                            val counter = timedDialog.unusedCounter
                            val percent = timedDialog.unusedFlag
                            if (counter > percent) {
                                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + timedDialog.unusedCounter + AppHelper.decodeText("", "") + timedDialog.unusedFlag)
                                return
                            }
                            // Exactly 100 is never pushed from here. Reaching 100 is left to
                            // message 1040.
                            if (percent < 100) {
                                timedDialog.updateProgress(percent)
                            }
                            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + timedDialog.unusedFlag)
                        } else if (arg2 > 20 && timedDialog.unusedIndex > 10 && timedDialog.unusedIndex > timedDialog.unusedFlag) {
                            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                            timedDialog.flag = true
                            timedDialog.unusedCounter = timedDialog.unusedIndex
                        } else if (timedDialog.unusedToggle && System.currentTimeMillis() - timedDialog.startTime > timedDialog.minDuration) {
                            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                            val percent = timedDialog.unusedFlag
                            val index = timedDialog.unusedIndex
                            if (percent > index) {
                                val valueAnimator = timedDialog.progressAnimator
                                if (valueAnimator != null) {
                                    // Re-targets the running animator from unusedIndex up to the
                                    // percentage over 200 ms instead of jumping the bar.
                                    valueAnimator.setIntValues(index, percent)
                                    timedDialog.progressAnimator.setDuration(200L)
                                }
                            } else {
                                timedDialog.flag = true
                                timedDialog.unusedCounter = index
                            }
                        }
                        // Reached after every 1030 that did not return early, so each progress
                        // step also checks whether the dialog may finish.
                        timedDialog.tryFinish()
                    }
                    // Completion: forces the bar to 100, then stops the animator and drops its
                    // listeners so a late animation frame cannot move the bar back. It also clears
                    // every pending message on the dialog's handler, including a queued 1050.
                    1040 -> {
                        timedDialog.updateProgress(100)
                        val valueAnimator = timedDialog.progressAnimator
                        if (valueAnimator != null) {
                            valueAnimator.cancel()
                            timedDialog.progressAnimator.removeAllUpdateListeners()
                        }
                        val handler = timedDialog.handler
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null)
                        }
                    }
                    // One-second finish check: each tick calls tryFinish and re-posts 1050 on the
                    // dialog's own handler until isTimedOut reports true.
                    1050 -> {
                        timedDialog.tryFinish()
                        if (!timedDialog.isTimedOut()) {
                            timedDialog.handler.sendEmptyMessageDelayed(1050, 1000L)
                        }
                    }
                }
                return
            }
            1 -> {
                // 1000 redraws, 2000 starts a fling scroll, and 3000 notifies selection after 200
                // ms, but only when a listener is set. Other values are ignored.
                val what = msg.what
                val wheelView = target as WheelView
                if (what != 1000) {
                    if (what != 2000) {
                        if (what == 3000 && wheelView.onItemSelectedListener != null) {
                            wheelView.postDelayed(TaskRunnable(wheelView, 22), 200L)
                        }
                    } else {
                        wheelView.smoothScroll(WheelView.Action.FLING)
                    }
                } else {
                    wheelView.invalidate()
                }
                return
            }
            2 -> {
                // Drains the dispatcher's pending queue. When what is 1, the only way out is the
                // return inside the lock, so super.handleMessage runs only for other values.
                if (msg.what == 1) {
                    val broadcastDispatcher = target as BroadcastDispatcher
                    while (true) {
                        // Copies and clears pending under the lock, then delivers outside it.
                        // Anything added to pending while receivers run is picked up by the next
                        // pass of the loop. An empty snapshot ends the handling through a
                        // non-local return from the inline synchronized block.
                        val records = synchronized(broadcastDispatcher.lock) {
                            val size = broadcastDispatcher.pending.size
                            if (size <= 0) {
                                return
                            }
                            val array = arrayOfNulls<AudioSinkState>(size)
                            broadcastDispatcher.pending.toArray(array)
                            broadcastDispatcher.pending.clear()
                            array
                        }
                        for (record in records) {
                            // Each record's third element is the list of registrations and its
                            // second element is the Intent. Registrations marked dead are skipped
                            // rather than removed.
                            val registrations = record!!.third as ArrayList<*>
                            val count = registrations.size
                            for (i2 in 0 until count) {
                                val registration = registrations[i2] as ReceiverRegistration
                                if (!registration.dead) {
                                    registration.receiver.onReceive(broadcastDispatcher.context, record.second as Intent)
                                }
                            }
                        }
                    }
                }
                super.handleMessage(msg)
                return
            }
            3 -> {
                val asyncCodecWrapper = target as AsyncCodecWrapper
                // Message codes: 1 queues a plain input buffer, 2 queues a secure input buffer, 3
                // opens waitCondition for a waiting thread, and 4 applies a parameter Bundle. Any
                // other code is recorded as an IllegalStateException whose message is the code.
                val what = msg.what
                var buffer: PendingBuffer? = null
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                // record the error unless one is already pending
                                val pendingError = asyncCodecWrapper.pendingError
                                val error = IllegalStateException(msg.what.toString())
                                // Stores the error only if no error is pending. The loop ends as
                                // soon as either this error is stored or another one already
                                // occupies the slot, so the first recorded error is the one kept.
                                while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {
                                }
                            } else {
                                val params = msg.obj as Bundle?
                                try {
                                    asyncCodecWrapper.codec.setParameters(params)
                                } catch (e: RuntimeException) {
                                    val pendingError = asyncCodecWrapper.pendingError
                                    while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                                    }
                                }
                            }
                        } else {
                            asyncCodecWrapper.waitCondition.open()
                        }
                    } else {
                        // Secure path: the PendingBuffer supplies index, crypto info, timestamp
                        // and flags. The offset is always 0, and the call is serialised on the
                        // class-wide queueLock.
                        buffer = msg.obj as PendingBuffer
                        val index = buffer.index
                        val cryptoInfo = buffer.cryptoInfo
                        val presentationTimeUs = buffer.presentationTimeUs
                        val flags = buffer.flags
                        try {
                            synchronized(AsyncCodecWrapper.queueLock) {
                                asyncCodecWrapper.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
                            }
                        } catch (e: RuntimeException) {
                            val pendingError = asyncCodecWrapper.pendingError
                            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                            }
                        }
                    }
                } else {
                    // Plain path: the same PendingBuffer fields, plus size in place of crypto
                    // info, are passed with offset 0.
                    buffer = msg.obj as PendingBuffer
                    val index = buffer.index
                    val size = buffer.size
                    val presentationTimeUs = buffer.presentationTimeUs
                    val flags = buffer.flags
                    try {
                        asyncCodecWrapper.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
                    } catch (e: RuntimeException) {
                        val pendingError = asyncCodecWrapper.pendingError
                        while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                        }
                    }
                }
                // Only messages 1 and 2 carry a buffer. It is returned to the pool after queueing
                // whether or not the codec threw, because the recycle call sits after the
                // try/catch.
                if (buffer != null) {
                    AsyncCodecWrapper.recycle(buffer)
                }
                return
            }
            4 -> {
                super.handleMessage(msg)
                val what = msg.what
                val backupListDetailActivity = target as BackupListDetailActivity
                // 10 means contacts are loaded: the list is replaced and the title picks the
                // single-contact string for exactly one contact. For example, 3 contacts format
                // contact_count with "3".
                if (what == 10) {
                    backupListDetailActivity.adapter.setItems(backupListDetailActivity.contacts, false)
                    val text = if (backupListDetailActivity.contacts.size == 1) {
                        AppContextHolder.getAppContext().getString(R.string.contact_count_single)
                    } else {
                        backupListDetailActivity.getString(R.string.contact_count, backupListDetailActivity.contacts.size.toString())
                    }
                    backupListDetailActivity.titleView.setText(text)
                } else if (what == 20) {
                    backupListDetailActivity.loadingView.stopLoading()
                    backupListDetailActivity.emptyView.setVisibility(0)
                    backupListDetailActivity.searchButton.setEnabled(false)
                    backupListDetailActivity.recyclerView.setVisibility(8)
                    backupListDetailActivity.searchButton.setVisibility(8)
                    backupListDetailActivity.hideSearchViews()
                }
                return
            }
            5 -> {
                val baseMediaListActivity = target as BaseMediaListActivity
                // Ignores everything except 11, and also ignores 11 once the activity is finishing
                // or destroyed, so no work is queued for a dead screen.
                if (baseMediaListActivity.isFinishing() || baseMediaListActivity.isDestroyed() || 11 != msg.what) {
                    return
                }
                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + baseMediaListActivity.items.size)
                val adapter = baseMediaListActivity.adapter
                val filteredItems = baseMediaListActivity.filteredItems
                // Hands the filtered list and pageSize to the adapter's background update, then
                // jumps to the top. The logged count is of items, not of the filtered list.
                adapter.executeInBackground(baseMediaListActivity.pageSize, filteredItems)
                baseMediaListActivity.recyclerView.scrollToPosition(0)
                return
            }
            6 -> {
                val baseFileListActivity = target as BaseFileListActivity
                if (baseFileListActivity.isFinishing() || baseFileListActivity.isDestroyed() || 11 != msg.what) {
                    return
                }
                // Reports the full item list first, then either applies a pending search or loads
                // the list directly.
                baseFileListActivity.onItemsChanged(baseFileListActivity.items)
                // A pending search text is applied once: the filter runs on it and searchText is
                // cleared, so the next 11 loads the unfiltered list. The search path does not
                // scroll to the top.
                if (!TextUtils.isEmpty(baseFileListActivity.searchText)) {
                    baseFileListActivity.showSearchBar()
                    baseFileListActivity.itemFilter.filter(baseFileListActivity.searchText)
                    baseFileListActivity.searchText = ""
                } else {
                    val adapter = baseFileListActivity.adapter
                    val loadedItems = baseFileListActivity.items
                    adapter!!.executeInBackground(baseFileListActivity.pageSize, loadedItems)
                    baseFileListActivity.recyclerView!!.scrollToPosition(0)
                }
                return
            }
            7 -> {
                super.handleMessage(msg)
                val what = msg.what
                val contactDeletedActivity = target as ContactDeletedActivity
                // 10 ends the pull-to-refresh and shows the current contacts. 20 is the terminal
                // state, where the empty view is shown only if no contacts were found.
                if (what == 10) {
                    contactDeletedActivity.refreshLayout.finishRefresh()
                    contactDeletedActivity.adapter.setItems(contactDeletedActivity.contacts, false)
                } else if (what == 20) {
                    if (contactDeletedActivity.contacts.isEmpty()) {
                        contactDeletedActivity.emptyView.setVisibility(0)
                    }
                    contactDeletedActivity.loadingView.stopLoading()
                    contactDeletedActivity.cancelButton.setEnabled(false)
                    contactDeletedActivity.selectAllBar.setVisibility(8)
                    contactDeletedActivity.hideSearchViews()
                }
                return
            }
            8 -> {
                val billingBaseActivity = target as BillingBaseActivity
                super.handleMessage(msg)
                // 200 marks the ad as loaded. Any exception is printed and swallowed, so steps
                // that ran before the failure stay applied.
                if (msg.what == 200) {
                    try {
                        val priceTracker = billingBaseActivity.priceTracker
                        if (priceTracker != null) {
                            priceTracker.cancel(null)
                        }
                        billingBaseActivity.isAdLoaded = true
                        // The animation is posted through runOnUiThread, which runs it at once
                        // when this handler is already on the UI thread.
                        billingBaseActivity.runOnUiThread(ViewAnimationRunnable(billingBaseActivity, 1))
                        AppHelper.showIconToast(billingBaseActivity, ServiceAction.DEFAULT, billingBaseActivity.getString(R.string.billing_ad_loaded))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
            9 -> {
                // Launches a SessionUpdateTask in the dispatcher's coroutine scope. A missing
                // bundle or missing key gives an empty extra string. Other codes only reach
                // super.handleMessage.
                if (msg.what == 3) {
                    val data: BaseBundle? = msg.data
                    val sessionUpdateExtra = data?.getString("SessionUpdateExtra") ?: ""
                    CoroutineScopes.launch(CoroutineScopes.scopeOf(target as BackgroundDispatcher), null, null, SessionUpdateTask(sessionUpdateExtra, null), 3)
                } else {
                    msg.toString()
                    super.handleMessage(msg)
                }
                return
            }
            10 -> {
                val what = msg.what
                val scanningActivity = target as CommonFileScanningActivity
                val scanFinished = scanningActivity.scanFinished
                // Message codes: 1 is a progress tick, 2 refreshes the count label, 3 checks for
                // completion, 4 is the pacing timer, and 5 shows a status string from obj.
                // Everything except clearing a stale 1 is skipped once scanFinished is set.
                if (what != 1) {
                    var countLabel = ""
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                if (what == 5 && !scanFinished.get()) {
                                    val status = msg.obj as String
                                    scanningActivity.messageView?.setText("" + status)
                                }
                            } else if (!scanningActivity.stopped) {
                                // Each pacing tick sends a plain 1 with arg1 0, which advances the
                                // bar by one step.
                                scanningActivity.messageHandler.sendEmptyMessage(1)
                                val count = scanningActivity.currentProgress
                                // Picks the next pacing delay from the current progress, slowing
                                // as the bar fills. For example, progress 35 gives 800 ms and 96
                                // gives 20000 ms. At 98 or above, the previous step is kept.
                                if (count <= 10) {
                                    scanningActivity.progressStep = 300
                                } else if (count < 20) {
                                    scanningActivity.progressStep = 400
                                } else if (count < 30) {
                                    scanningActivity.progressStep = 500
                                } else if (count < 40) {
                                    scanningActivity.progressStep = 800
                                } else if (count < 50) {
                                    scanningActivity.progressStep = 1000
                                } else if (count < 60) {
                                    scanningActivity.progressStep = 1200
                                } else if (count < 70) {
                                    scanningActivity.progressStep = 2000
                                } else if (count < 80) {
                                    scanningActivity.progressStep = 3000
                                } else if (count < 90) {
                                    scanningActivity.progressStep = 4000
                                } else if (count < 95) {
                                    scanningActivity.progressStep = 6000
                                } else if (count < 98) {
                                    scanningActivity.progressStep = 20000
                                }
                                val none = ScanResultGrouper.NONE
                                // When the flag is off, a result exists and the scan has not timed
                                // out, pacing drops to 10 ms to race to the end. Otherwise, a step
                                // of 20000 ms or more triggers a completion check.
                                if (!FeatureFlags.flags.enabled && scanningActivity.hasResult && !scanningActivity.isTimedOut()) {
                                    scanningActivity.progressStep = 10
                                } else if (scanningActivity.progressStep >= 20000) {
                                    scanningActivity.messageHandler.sendEmptyMessage(3)
                                }
                                // Re-posts itself with the chosen delay, so the timer runs until
                                // stopped is set or message 4 is removed by a targeted tick.
                                scanningActivity.messageHandler.sendEmptyMessageDelayed(4, scanningActivity.progressStep.toLong())
                            }
                        } else if (!scanningActivity.hasError && !scanFinished.get()) {
                            val none = ScanResultGrouper.NONE
                            if (!FeatureFlags.flags.enabled) {
                                val message1 = Message.obtain()
                                message1.arg1 = scanningActivity.maxProgress
                                message1.what = 1
                                scanningActivity.messageHandler.sendMessage(message1)
                            } else {
                                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                                scanningActivity.messageHandler.sendEmptyMessageDelayed(3, 5000L)
                            }
                        }
                    } else if (!scanFinished.get()) {
                        val countText = scanningActivity.countText
                        val scanMode = scanningActivity.getScanType()
                        val totalCount = scanningActivity.totalCount
                        try {
                            // If formatting the label throws, the label stays empty and the empty
                            // text is still set.
                            countLabel = AppHelper.formatCountLabel(scanningActivity, scanMode, totalCount)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        countText.setText(countLabel)
                    }
                } else if (scanFinished.get()) {
                    // After finishing, any queued ticks are discarded.
                    scanningActivity.messageHandler.removeMessages(1)
                } else if (scanningActivity.currentProgress >= scanningActivity.maxProgress) {
                    if (scanningActivity.hasResult && scanningActivity.isTimedOut()) {
                        CommonFileScanningActivity.refreshResult(scanningActivity)
                    }
                    val none = ScanResultGrouper.NONE
                    if (!FeatureFlags.flags.enabled && !scanningActivity.isTimedOut()) {
                        if (scanFinished.compareAndSet(false, true)) {
                            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + (System.currentTimeMillis() - scanningActivity.startTime) + AppHelper.decodeText("", "") + scanningActivity.getScanType())
                            scanningActivity.progressBar.progress = scanningActivity.maxProgress
                            com.bumptech.glide.c_2.p(scanningActivity, AppHelper.decodeText("", ""))
                            scanningActivity.finishScan(scanningActivity.getScanType())
                        }
                    } else {
                        Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                        // Otherwise the maximum tick is retried every 200 ms, and progress is
                        // clamped to maxProgress until finishing is allowed.
                        val message1 = Message.obtain()
                        message1.arg1 = scanningActivity.maxProgress
                        message1.what = 1
                        scanningActivity.messageHandler.sendMessageDelayed(message1, 200L)
                        scanningActivity.currentProgress = scanningActivity.maxProgress
                    }
                } else {
                    // A positive arg1 is a target progress. It cancels the pacing timer, and ticks
                    // keep being re-sent with the same target until the bar reaches it.
                    if (msg.arg1 > 0) {
                        scanningActivity.messageHandler.removeMessages(4)
                        val arg1 = msg.arg1
                        val count = scanningActivity.currentProgress
                        if (arg1 > count) {
                            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + msg.arg1 + AppHelper.decodeText("", "") + scanningActivity.currentProgress)
                            val message1 = Message.obtain()
                            message1.arg1 = msg.arg1
                            message1.what = 1
                            if (scanningActivity.isTimedOut()) {
                                // After a timeout, the remaining time budget is spread over the
                                // remaining steps, with a floor of 50 ms. For example, a budget of
                                // 3000 with target 100 and current 70 gives 100 ms per step. The
                                // divisor is positive here because the target is ahead.
                                val delay = Math.max(50, ((scanningActivity.timeBudget - scanningActivity.scanBegin) / (msg.arg1 - scanningActivity.currentProgress)).toInt())
                                scanningActivity.messageHandler.sendMessageDelayed(message1, delay.toLong())
                            } else {
                                scanningActivity.messageHandler.sendMessageDelayed(message1, 20L)
                            }
                        } else if (arg1 < count) {
                            scanningActivity.hasError = false
                            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + msg.arg1 + AppHelper.decodeText("", "") + scanningActivity.currentProgress)
                            scanningActivity.messageHandler.sendEmptyMessage(3)
                            return
                        }
                    }
                    // Every advancing tick sets hasError, which makes message 3 do nothing until a
                    // tick whose target is behind the bar clears it again.
                    scanningActivity.hasError = true
                    if (!scanFinished.get()) {
                        if (scanningActivity.hasResult && scanningActivity.isTimedOut()) {
                            CommonFileScanningActivity.refreshResult(scanningActivity)
                        }
                        Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + scanningActivity.currentProgress)
                        // Shows the current value and then increments it, so the bar lags the
                        // counter by one.
                        scanningActivity.progressBar.progress = scanningActivity.currentProgress
                        scanningActivity.currentProgress++
                    }
                }
                return
            }
            11 -> {
                super.handleMessage(msg)
                val what = msg.what
                val baseActivity = target as BaseActivity
                // 1010 appends a status line from obj and shows it. 1020 rotates the stored lines
                // every 200 ms, but only when there are more than two; otherwise the rotation
                // stops.
                if (what != 1010) {
                    if (what == 1020 && (!baseActivity.messages.isEmpty() && baseActivity.messages.size > 2)) {
                        val messageView = baseActivity.messageView
                        val messages = baseActivity.messages
                        // Cycles with a modulo. For example, 3 lines and messageIndex 4 show the
                        // line at index 1. The index itself keeps growing without being reset.
                        messageView.setText(messages.get(baseActivity.messageIndex % messages.size) as CharSequence)
                        baseActivity.messageIndex++
                        baseActivity.handler.sendEmptyMessageDelayed(1020, 200L)
                    }
                } else {
                    val text = msg.obj as String
                    baseActivity.messages.add(text)
                    baseActivity.messageView.setText(text)
                }
                return
            }
            12 -> {
                if (msg.what == 4) {
                    val arg2 = msg.arg2
                    val scanState = DuplicateScanningActivity.scanState
                    val duplicateScanningActivity = target as DuplicateScanningActivity
                    // A message whose arg2 equals maxProgress is the self-rescheduling final-phase
                    // tick. Other code-4 messages are progress reports or pacing ticks.
                    val isFinalTick = arg2 == duplicateScanningActivity.maxProgress
                    val finished = duplicateScanningActivity.finished
                    if (isFinalTick) {
                        // Finishes when not paced and the progress counter, held in timestamp, has
                        // reached the maximum. The compareAndSet runs finishScan once, passing 1
                        // when totalTime is positive and 0 otherwise.
                        if (!duplicateScanningActivity.isPaced() && duplicateScanningActivity.timestamp >= duplicateScanningActivity.maxProgress) {
                            if (finished.compareAndSet(false, true)) {
                                duplicateScanningActivity.progressBar.setProgress(duplicateScanningActivity.maxProgress)
                                duplicateScanningActivity.finishScan(if (duplicateScanningActivity.totalTime > 0L) 1 else 0)
                                duplicateScanningActivity.handler.removeMessages(4)
                            }
                            return
                        }
                        // While waiting, each final-phase tick rotates the status line using
                        // toReconnect as the index, only when more than two lines exist.
                        if (!duplicateScanningActivity.messages.isEmpty() && duplicateScanningActivity.messages.size > 2) {
                            val messageView = duplicateScanningActivity.messageView
                            val messages = duplicateScanningActivity.messages
                            messageView.setText(messages.get(duplicateScanningActivity.toReconnect % messages.size) as CharSequence)
                            duplicateScanningActivity.toReconnect++
                        }
                    }
                    if (finished.get()) {
                        duplicateScanningActivity.handler.removeMessages(4)
                    } else {
                        val arg1 = msg.arg1
                        // A positive arg1 sets progress directly. Otherwise progress steps by one,
                        // but never beyond maxProgress.
                        if (arg1 > 0) {
                            duplicateScanningActivity.timestamp = arg1
                            duplicateScanningActivity.progressBar.setProgress(arg1)
                        } else {
                            val current = duplicateScanningActivity.timestamp
                            if (current < duplicateScanningActivity.maxProgress) {
                                duplicateScanningActivity.progressBar.setProgress(current)
                                duplicateScanningActivity.timestamp++
                            }
                        }
                        if (isFinalTick) {
                            val message1 = Message.obtain()
                            message1.arg2 = duplicateScanningActivity.maxProgress
                            message1.what = 4
                            // Paced final phase spreads the remaining time budget over the
                            // remaining steps, with a floor of 20 ms. For example, a budget of
                            // 5000 with 50 steps left gives 100 ms. At the maximum, it polls every
                            // 100 ms. When not paced, it ticks every 10 ms.
                            if (duplicateScanningActivity.isPaced()) {
                                val current = duplicateScanningActivity.timestamp
                                val max = duplicateScanningActivity.maxProgress
                                if (current < max) {
                                    val delay = Math.max(20, ((duplicateScanningActivity.timeBudget - duplicateScanningActivity.begin) / (max - current)).toInt())
                                    duplicateScanningActivity.handler.sendMessageDelayed(message1, delay.toLong())
                                } else {
                                    duplicateScanningActivity.handler.sendMessageDelayed(message1, 100L)
                                }
                            } else {
                                duplicateScanningActivity.handler.sendMessageDelayed(message1, 10L)
                            }
                        } else if (duplicateScanningActivity.isPaced()) {
                            val current = duplicateScanningActivity.timestamp
                            // Paced, non-final ticks slow down as progress grows. For example,
                            // progress 25 waits 5000 ms, and 49 or more waits 80000 ms.
                            val delay = if (current <= 5) 300
                            else if (current < 10) 1000
                            else if (current < 20) 3000
                            else if (current < 30) 5000
                            else if (current < 40) 8000
                            else if (current < 45) 20000
                            else if (current < 49) 60000
                            else 80000
                            duplicateScanningActivity.handler.sendEmptyMessageDelayed(4, delay.toLong())
                        } else if (msg.arg1 > duplicateScanningActivity.timestamp) {
                            val message1 = Message.obtain()
                            message1.arg1 = msg.arg1
                            message1.what = 4
                            duplicateScanningActivity.handler.sendMessageDelayed(message1, 20L)
                        }
                    }
                }
                return
            }
            13 -> {
                super.handleMessage(msg)
                val what = msg.what
                val mainActivity = target as MainActivity
                when (what) {
                    // 100 and 101 open the guide and notice dialogs. Each callback carries this
                    // handler and a selector, 0 or 1.
                    100 -> DialogHelper.showGuideDialog(mainActivity, DialogCallback(this, 0))
                    101 -> DialogHelper.showNoticeDialog(mainActivity, DialogCallback(this, 1))
                    102 -> {
                        // 102 carries the progress as a Float in obj and the total in arg1. A
                        // visible dialog is updated in place.
                        if (AppHelper.isDialogShowing(mainActivity.percentDialog)) {
                            val percentDialog = mainActivity.percentDialog!!
                            val progress = msg.obj as Float
                            val arg1 = msg.arg1
                            percentDialog.progress = progress
                            percentDialog.total = arg1
                            percentDialog.updateLabels()
                        } else {
                            // A hidden dialog is created only if none exists. An existing hidden
                            // dialog is shown again without this message's values.
                            if (mainActivity.percentDialog == null) {
                                val progress = msg.obj as Float
                                val arg1 = msg.arg1
                                mainActivity.percentDialog = PercentDialog(mainActivity, arg1, progress)
                            }
                            AppHelper.showDialog(mainActivity, mainActivity.percentDialog)
                        }
                    }
                    103 -> AppHelper.dismissDialog(mainActivity.percentDialog)
                }
                return
            }
            14 -> {
                super.handleMessage(msg)
                val what = msg.what
                val openAdLoadingActivity = target as OpenAdLoadingActivity
                // 1010 fires a 1011 progress step at once and re-posts itself after progressSteps
                // ms. Because progressSteps grows with each step, the gaps between steps lengthen,
                // for example 30 ms after 30 steps.
                if (what != 1010) {
                    if (what == 1011) {
                        val progress = openAdLoadingActivity.progressBar.getProgress()
                        if (openAdLoadingActivity.random == null) {
                            openAdLoadingActivity.random = Random()
                        }
                        // Adds a random 5 to 14 to the bar. The Random is created once, on first
                        // use.
                        val newProgress = openAdLoadingActivity.random!!.nextInt(10) + 5 + progress
                        openAdLoadingActivity.progressSteps++
                        openAdLoadingActivity.progressBar.setProgress(newProgress)
                        val currentTime = System.currentTimeMillis()
                        // Loading completes on the first of three conditions: the elapsed time
                        // reaches delayMillis, 100 steps have run, or the bar reaches 1000.
                        // Stopping the loop is left to onLoadingComplete.
                        if (currentTime - openAdLoadingActivity.startTime >= openAdLoadingActivity.delayMillis) {
                            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + (currentTime - openAdLoadingActivity.startTime))
                            OpenAdLoadingActivity.onLoadingComplete(openAdLoadingActivity)
                        } else if (openAdLoadingActivity.progressSteps >= 100) {
                            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + openAdLoadingActivity.progressSteps)
                            OpenAdLoadingActivity.onLoadingComplete(openAdLoadingActivity)
                        } else if (openAdLoadingActivity.progressBar.getProgress() >= 1000) {
                            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + openAdLoadingActivity.progressBar.getProgress() / 10.0f)
                            OpenAdLoadingActivity.onLoadingComplete(openAdLoadingActivity)
                        }
                    }
                } else {
                    System.currentTimeMillis()
                    openAdLoadingActivity.handler3.sendEmptyMessage(1011)
                    openAdLoadingActivity.handler3.sendEmptyMessageDelayed(1010, openAdLoadingActivity.progressSteps.toLong())
                }
                return
            }
            15 -> {
                val cleanSimilarMediaActivity = target as CleanSimilarMediaActivity
                // Messages for a destroyed activity are dropped.
                if (cleanSimilarMediaActivity.isDestroyed()) {
                    return
                }
                val what = msg.what
                val resultItems = cleanSimilarMediaActivity.resultItems
                // 10 (scan finished) and 11 (list refreshed) both stop loading and copy
                // resultItems into the adapter's own list. They differ only in the selector passed
                // to CleanSimilarMediaHeightUpdater and in the callback called afterward.
                if (what != 10) {
                    if (what == 11) {
                        cleanSimilarMediaActivity.setLoading(false)
                        cleanSimilarMediaActivity.selectedCount.post(CleanSimilarMediaHeightUpdater(this, 1))
                        val similarMediaAdapter = cleanSimilarMediaActivity.adapter
                        val items = similarMediaAdapter.items
                        items.clear()
                        // The adapter's list is cleared and refilled in place, so the adapter
                        // keeps the same list instance, followed by a full refresh.
                        items.addAll(resultItems)
                        similarMediaAdapter.notifyDataSetChanged()
                        cleanSimilarMediaActivity.onListRefreshed()
                    }
                } else {
                    cleanSimilarMediaActivity.setLoading(false)
                    cleanSimilarMediaActivity.selectedCount.post(CleanSimilarMediaHeightUpdater(this, 0))
                    val similarMediaAdapter = cleanSimilarMediaActivity.adapter
                    val items = similarMediaAdapter.items
                    items.clear()
                    items.addAll(resultItems)
                    similarMediaAdapter.notifyDataSetChanged()
                    cleanSimilarMediaActivity.onScanFinished()
                }
                return
            }
            16 -> {
                val mediaListViewActivity = target as MediaListViewActivity
                // Only 11 is handled, and only while the activity is alive.
                if (mediaListViewActivity.isFinishing() || mediaListViewActivity.isDestroyed() || 11 != msg.what) {
                    return
                }
                val listMode = MediaListViewActivity.listMode
                mediaListViewActivity.hideLoading()
                val adapter = mediaListViewActivity.adapter
                val mediaItems = mediaListViewActivity.filteredItems
                // Grouping applies only when mediaType is 2 and the group checkbox is ticked. A
                // grouped list goes through ItemListUpdateTask on the adapter's executor.
                // Otherwise the adapter's background update gets sortType and the filtered items.
                val grouped = mediaListViewActivity.mediaType == 2 && mediaListViewActivity.groupCheckBox.isChecked()
                val sortType = mediaListViewActivity.sortType
                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + mediaItems.size + AppHelper.decodeText("", "") + grouped + AppHelper.decodeText("", "") + sortType)
                if (grouped) {
                    val task = ItemListUpdateTask(adapter, mediaItems, true, sortType)
                    adapter.executor.execute(task)
                } else {
                    adapter.executeInBackground(sortType, mediaItems)
                }
                mediaListViewActivity.recyclerView.scrollToPosition(0)
                return
            }
            17 -> {
                super.handleMessage(msg)
                val what = msg.what
                val progressDialogBase = target as ProgressDialogBase
                // 111 adds the Long in obj to a running total and shows the sum. For example, 1024
                // then 2048 shows 3072 formatted. 112 shows obj's size directly without changing
                // the total.
                if (what != 111) {
                    if (what == 112) {
                        val text = AppHelper.formatFileSize(msg.obj as Long)
                        progressDialogBase.sizeView.setText(text)
                    }
                } else {
                    val total = progressDialogBase.totalSize
                    progressDialogBase.totalSize = msg.obj as Long + total
                    val text = AppHelper.formatFileSize(progressDialogBase.totalSize)
                    progressDialogBase.sizeView.setText(text)
                }
                return
            }
            18 -> {
                super.handleMessage(msg)
                val contactsFragment = target as ContactsFragment
                // A fragment with no context is not attached, so the message is dropped.
                if (contactsFragment.getContext() == null) {
                    return
                }
                val what = msg.what
                if (10 == what) {
                    contactsFragment.refreshLayout?.finishRefresh()
                    // If search was open or has text, the search UI is restored and refresh is
                    // disabled. With non-empty text, the method returns before the list is
                    // replaced, so the filtered results stay on screen.
                    if (contactsFragment.wasSearchVisible || !TextUtils.isEmpty(contactsFragment.searchInput?.getText())) {
                        contactsFragment.wasSearchVisible = false
                        contactsFragment.refreshLayout?.setEnableRefresh(false)
                        contactsFragment.hideHeader()
                        contactsFragment.showSearch()
                        if (!TextUtils.isEmpty(contactsFragment.searchInput?.getText())) {
                            return
                        }
                    }
                    val contactAdapter = contactsFragment.contactAdapter
                    val emailAddresses = contactsFragment.emailAddresses
                    contactAdapter!!.setItems(emailAddresses)
                    val size = emailAddresses.size
                    // An empty list shows the empty state. Otherwise the title uses the
                    // single-contact string for one contact, or contact_count with the size, for
                    // example "7", then scrolls to the top.
                    if (size == 0) {
                        ContactsFragment.showEmpty(contactsFragment)
                    } else {
                        if (size == 1) {
                            contactsFragment.titleView!!.setText(AppContextHolder.getAppContext().getString(R.string.contact_count_single))
                        } else {
                            contactsFragment.titleView!!.setText(AppContextHolder.getAppContext().getString(R.string.contact_count, size.toString()))
                        }
                        contactsFragment.contactList!!.scrollToPosition(0)
                        ContactsFragment.showContacts(contactsFragment)
                    }
                } else if (20 == what) {
                    contactsFragment.contactList!!.setVisibility(8)
                    contactsFragment.loadingView?.stopLoading()
                    contactsFragment.refreshLayout?.setEnableRefresh(false)
                    if (!contactsFragment.loaded) {
                        contactsFragment.emptyView!!.setVisibility(0)
                    }
                    contactsFragment.hideHeader()
                }
                return
            }
            19 -> {
                super.handleMessage(msg)
                val contactRecoveryFragment = target as ContactRecoveryFragment
                // Only 10 is handled, and only while attached. The list or the empty view is shown
                // depending on whether any contacts came back.
                if (contactRecoveryFragment.getContext() != null && msg.what == 10) {
                    val contactAdapter = contactRecoveryFragment.contactAdapter
                    val contacts = contactRecoveryFragment.contacts
                    contactAdapter.setItems(contacts)
                    if (contacts.size == 0) {
                        contactRecoveryFragment.loadingView.stopLoading()
                        contactRecoveryFragment.emptyContactView.setVisibility(0)
                        contactRecoveryFragment.contactList.setVisibility(8)
                    } else {
                        contactRecoveryFragment.loadingView.stopLoading()
                        contactRecoveryFragment.emptyContactView.hide()
                        contactRecoveryFragment.contactList.setVisibility(0)
                    }
                }
                return
            }
            20 -> {
                super.handleMessage(msg)
                val what = msg.what
                val whatsAppRecoveryFragment = target as WhatsAppRecoveryFragment
                // 3001 and 3002 each poll every 200 ms until storage access is granted. 3001
                // checks Environment.isExternalStorageManager, which exists only from API 30, so
                // below 30 that message does nothing. 3002 checks
                // StorageHelper.hasFullStorageAccess instead.
                if (what != 3001) {
                    if (what == 3002) {
                        if (StorageHelper.hasFullStorageAccess(AppContextHolder.getAppContext())) {
                            // Clears every pending message on this handler, including the other
                            // poll, so the guide screen opens once.
                            removeCallbacksAndMessages(null)
                            val context = whatsAppRecoveryFragment.getContext()
                            val intent = Intent(context, WaGuideActivity::class.java)
                            intent.addFlags(67108864)
                            try {
                                // A null context from a detached fragment throws inside the try,
                                // and the exception is printed.
                                whatsAppRecoveryFragment.getContext()!!.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            sendEmptyMessageDelayed(3002, 200L)
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        removeCallbacksAndMessages(null)
                        val context = whatsAppRecoveryFragment.getContext()
                        val intent = Intent(context, WaGuideActivity::class.java)
                        intent.addFlags(67108864)
                        try {
                            whatsAppRecoveryFragment.getContext()!!.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        sendEmptyMessageDelayed(3001, 200L)
                    }
                }
                return
            }
            else -> {
                // Any kind without its own branch treats target as DownloadService, and what 0
                // stops that service.
                if (msg.what == 0) {
                    (target as DownloadService).stopSelf()
                }
                return
            }
        }
    }
}
