/*
 * Runs one of many small jobs chosen by an integer kind, each of which casts the shared target
 * object to the one type that job needs and then works on it. Most kinds are short: UI selection
 * resets, banner and dialog animations, releasing resources, dismissing or finishing screens, or a
 * single delegated call. Kind 12 is the heavy job. It loads stored duplicate records from SQLite
 * and submits one MultiTask per pending image to a thread pool. It then stays on the calling
 * thread, draining the result queue into groups of similar images and posting progress messages to
 * every scanning activity listening. Each instance carries a fixed target and kind, so running it
 * again repeats the same job.
 */
package app.selmevio

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Message
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatImageView
import app.ads.callbacks.AdCallbackRouter
import app.analytics.EventLogger
import app.chatstore.ChatMessage
import app.cleanup.BackupHolder
import app.cleanup.ScanHolder
import app.color.DispatchingAnimatorListener
import app.color.TaskRunnable
import app.config2.ServiceAdapter
import ads2.AppHelper
import crash.CrashReporter
import app.dialog.AnimatorUpdateDispatcher
import app.dialogs.ProgressTaskDialog
import app.melbenex.storage.MultiTask
import app.utils.DebugLog
import app.junk.ui.AppItemHolder
import app.util.ListUtils
import app.loader.DeferredAction
import app.loader.IdReuseBitmapLoader
import app.preview.PreviewActivity
import app.rate.RippleDialog
import app.rate.ScaleAnimatorUpdateListener
import app.recovery.ui.ScanResultFragment
import app.recovery.ui.WhatsAppRecoveryFragment
import app.scan.result.BaseScanResultActivity
import android.database.sqlite.SQLiteOpenHelper
import app.tagged.TaggedWrapper
import app.task.ImageRecord
import app.task.ThumbnailLoader
import app.tasks.ForwardingHandler
import app.ui.AppContextHolder
import app.ui.support.ItemState
import ads2.Logger2
import video.SurfaceHolder2
import app.webmessage.TaggedHolder
import app.widget.HolderRef
import app.widget.ScaleItemAnimator
import app.work.DispatchListener
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A0_2
import com.inmobi.media.A7_2
import com.inmobi.media.B0_2
import com.inmobi.media.E1_2
import com.inmobi.media.F_2
import com.inmobi.media.I_2
import melbenex.photosrecovery.allrecovery.OpenAdLoadingActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity
import melbenex.photosrecovery.allrecovery.activity.RecoveryHistoryActivity
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExpNativeActivity
import melbenex.photosrecovery.allrecovery.ui.act.PhoneCleanerActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaChatDetailActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaMediaGuideDialogActivity
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.DuplicateScanningActivity
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * The target and kind must match: each branch casts target with as, so a mismatched pair throws
 * ClassCastException. Any kind outside 0 to 28, including a negative one, falls into the final
 * else branch.
 */
class SwitchTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as BackupListDetailActivity
                val searchLayout = activity.searchInput
                if (searchLayout != null && searchLayout.visibility == View.VISIBLE) {
                    // The loop walks a copy of the contacts list, so changes to the activity's
                    // list during the loop cannot disturb the iteration.
                    val contacts = ArrayList(activity.contacts)
                    for (contact in contacts) {
                        contact?.setSelect(false)
                    }
                }
                activity.adapter.selectAll(false)
            }
            1 -> {
                val activity = target as SelmeVioResultActivity
                // A failure while removing selected items is printed and swallowed, so the UI
                // refresh below is still scheduled.
                try {
                    SelmeVioResultActivity.removeSelectedItems()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // runOnUiThread runs the listener at once when already on the main thread and
                // otherwise posts it, so this job may also be started from a worker thread.
                activity.runOnUiThread(TextChangeListener(activity, 2))
            }
            2 -> {
                val activity = target as NewPersonExpNativeActivity
                activity.hideLottieAnimation()
            }
            3 -> {
                Logger2.logEvent(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                // The scan controller is reset only after the event is logged.
                ScanHolder.scanController.reset()
            }
            4 -> {
                val activity = target as WaChatDetailActivity
                val set = AnimationSet(true)
                val translateAnimation = TranslateAnimation(
                    1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.5f
                )
                // The listener goes on the AnimationSet rather than on the translation, so it gets
                // the callbacks of the whole set.
                set.setAnimationListener(
                    VisibilityAnimationListener(
                        activity.bannerView,
                        0
                    )
                )
                translateAnimation.duration = 500
                set.addAnimation(translateAnimation)
                activity.bannerView.startAnimation(set)
            }
            5 -> {
                val holder = target as EnhanceTaskState
                val activity = holder.chatActivity
                // Kind 5 hands the full message list to processMessages, while kind 6 below hands
                // over only the tagged messages.
                WaChatDetailActivity.processMessages(activity, activity.messages)
            }
            6 -> {
                val holder = target as EnhanceTaskState
                val selectedMessages: ArrayList<ChatMessage> =
                    ArrayList<ChatMessage>()
                val activity = holder.chatActivity
                // The messages are copied before filtering, and only those with isTagDelete set
                // are collected. An empty result is still passed on.
                val wList = ArrayList(activity.messages)
                for (chatmsg in wList) {
                    if (chatmsg.isTagDelete) {
                        selectedMessages.add(chatmsg)
                    }
                }
                WaChatDetailActivity.processMessages(activity, selectedMessages)
            }
            7 -> {
                val holder = target as SurfaceHolder2
                val surface = holder.surface
                // Listener owners are detached from the surface before it is released, so none
                // keeps drawing into a released Surface. This happens only when a surface exists.
                if (surface != null) {
                    for (listener in holder.listeners) {
                        listener.owner.setSurface(null)
                    }
                }
                val surfaceTexture = holder.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                // Both fields are cleared after release, so running the job again finds nulls and
                // the safe calls above do nothing.
                holder.surfaceTexture = null
                holder.surface = null
            }
            8 -> {
                val activity = target as BaseScanResultActivity
                // onTimeout is called only while the activity is not paused.
                val paused = activity.paused
                if (!paused && !paused) {
                    activity.onTimeout()
                }
            }
            9 -> {
                val loader = target as IdReuseBitmapLoader
                val runnable2 = loader.pendingTask
                // The pending task runs once and is then cleared. If run throws, the field is
                // never reached and stays set.
                if (runnable2 != null) {
                    runnable2.run()
                    loader.pendingTask = null
                }
            }
            10 -> {
                DeferredAction.perform(target as DeferredAction)
            }
            11 -> {
                val view = target as AppItemHolder
                val selector = view.adapter
                // The toggle uses the holder's adapter position plus its row and column. With no
                // adapter attached nothing happens.
                selector?.toggleSelector(view.layoutPosition, view.rowIndex, view.columnIndex)
            }
            12 -> {
                val imgItem = target as ThumbnailLoader

                // The pending image list defines the work: one MultiTask is submitted per index,
                // and the wait loop expects that many results.
                val albumList = imgItem.pending
                val settings = TaggedHolder.instance
                // The pair is [2,2] when settings has no target. Otherwise it is chosen from
                // available memory in MB minus 200. For example, 3584 MB available gives 3384,
                // which is under 4000, so the pair is [3,4]. A failing memory query counts as 0,
                // giving -200 and [2,2]. Only index 0 is used, as the pool size.
                fun getFakeWindowsCount(): IntArray {
                    val appContext = AppContextHolder.getAppContext()
                    val size = if (settings.target == null) {
                        intArrayOf(2, 2)
                    } else {
                        if (ServiceAdapter.instance == null) {
                            ServiceAdapter.instance = ServiceAdapter(26)
                        }
                        val winsize = intArrayOf(1, 1)
                        var totalMem: Int
                        try {
                            ItemState.getInstance()
                            val memoryInfo = ActivityManager.MemoryInfo()
                            val activityManager =
                                appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            activityManager.getMemoryInfo(memoryInfo)
                            // availMem is in bytes, so two divisions by 1024 give whole megabytes.
                            totalMem = (memoryInfo.availMem / 1024 / 1024).toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            totalMem = 0
                        }
                        totalMem -= 200
                        if (totalMem < 2000) {
                            winsize[0] = 2
                            winsize[1] = 2
                        } else if (totalMem < 4000) {
                            winsize[0] = 3
                            winsize[1] = 4
                        } else {
                            winsize[0] = 4
                            winsize[1] = 6
                        }
                        winsize
                    }
                    return size
                }

                val fakeWindowsCount: IntArray = getFakeWindowsCount()
                val c0: Int = fakeWindowsCount[0]
                // The executor is created only once and reused by later runs, so a new memory
                // reading does not resize an existing pool. Executors.newWorkStealingPool needs
                // API 24, so older devices get a scheduled pool with c0 core threads.
                if (imgItem.decodeExecutor == null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        imgItem.decodeExecutor = Executors.newWorkStealingPool(c0)
                    } else {
                        imgItem.decodeExecutor = Executors.newScheduledThreadPool(c0)
                    }
                }
                val scannerListener = imgItem.cache
                val listeners = if (scannerListener == null) {
                    null
                } else {
                    val task = scannerListener.extra as TaskRunnable
                    val holder = task.target as BackupHolder
                    holder.listeners
                }

                listeners?.forEach { }

                // generation counts results handled in this run and feeds the progress ratio. The
                // counter starts at the image count, and the wait loop below keeps going while it
                // is above zero.
                imgItem.generation = 0
                imgItem.counter.set(albumList.size)
                val helper = TaggedWrapper.getInstance().value as SQLiteOpenHelper
                val oldDB: MutableList<ImageRecord> = java.util.ArrayList()
                var db: SQLiteDatabase? = null
                var cursor: Cursor? = null
                // Every row of duplicate_info becomes an ImageRecord in oldDB, which all tasks
                // share. If the query fails, oldDB keeps whatever rows were read and the scan
                // still goes on.
                try {
                    db = helper.readableDatabase
                    cursor = db.rawQuery("select * from duplicate_info", null)
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            oldDB.add(TaggedWrapper.fromCursor(cursor))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (cursor != null && !cursor.isClosed) {
                        try {
                            cursor.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (db != null && db.isOpen) {
                        try {
                            db.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    try {
                        helper.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The snapshot is emptied before tasks start, so entries from an earlier run do
                // not remain.
                imgItem.snapshot.clear()
                if (!settings.isHolding()) {
                    DebugLog.debug("similar_scan_tag", " all task : " + albumList.size)
                }
                // Each task gets the shared list, its own index and the stored records, so the
                // tasks handle different images in parallel.
                for (i in albumList.indices) {
                    imgItem.decodeExecutor!!.submit(
                        MultiTask(
                            imgItem,
                            albumList,
                            i,
                            oldDB,
                            3
                        )
                    )
                }
                // The queue is polled without blocking. While workers are still running and
                // nothing is queued, the loop spins at once, holding this thread until the counter
                // reaches zero and the queue is empty.
                while (!imgItem.resultQueue.isEmpty() || imgItem.counter.get() > 0) {
                    if (!imgItem.resultQueue.isEmpty()) {
                        // poll returns null when the queue emptied in the meantime, and continue
                        // goes back to the loop condition.
                        val queueItem = imgItem.resultQueue.poll() as ImageRecord? ?: continue
                        @Suppress("UNCHECKED_CAST")
                        val map = imgItem.memoryCache as MutableMap<String, CopyOnWriteArrayList<ImageRecord>>
                        // The first result of a run opens its own group, with groupHash taken from
                        // its path.
                        if (map.isEmpty()) {
                            val items = CopyOnWriteArrayList<ImageRecord>()
                            queueItem.groupHash = queueItem.path.hashCode()
                            items.add(queueItem)
                            map[queueItem.path] = items
                        } else {
                            // Groups are scanned in the map's iteration order. The record joins
                            // the first group that has any similar member and takes that group
                            // key's hash. The entry right after it is then checked once before the
                            // loop stops. For example, with groups A:[a] and B:[b] and a new q
                            // similar to both, q is added to A. Then b gets A's hash, and B's
                            // entry is removed from the map without b being added to A's list.
                            val an = map.entries.iterator()
                            // Set once the record joined a group; the following entry is then checked once more
                            var listMatched = false
                            // Holds the key hash of the group joined, so a merged single-record
                            // group can get the same value.
                            var hashCode = 0
                            var running: Boolean
                            while (true) {
                                if (!an.hasNext()) {
                                    if (!listMatched) {
                                        val itemMatched = CopyOnWriteArrayList<ImageRecord>()
                                        queueItem.groupHash = queueItem.path.hashCode()
                                        itemMatched.add(queueItem)
                                        map[queueItem.path] = itemMatched
                                    }
                                    break
                                }
                                val next = an.next()
                                // running is read again for every entry, so recordEntry calls stop
                                // as soon as the scan is no longer running.
                                running = imgItem.running
                                if (listMatched) {
                                    // Only a group of exactly one record can be merged. Whether or
                                    // not it merges, the scan of groups ends here.
                                    if (next.value.size == 1) {
                                        val imgItemCompare = next.value[0]
                                        if (DispatchListener.isSimilar(
                                                imgItemCompare,
                                                queueItem
                                            )
                                        ) {
                                            imgItemCompare.groupHash = hashCode
                                            if (running) {
                                                val track = imgItem.cache
                                                track?.recordEntry(imgItemCompare)
                                            }
                                            // The entry is removed through the iterator so that
                                            // iteration over the map can continue.
                                            an.remove()
                                        }
                                    }
                                    break
                                }

                                // The record is compared with each member in turn and is added to
                                // at most one group, at the first similar member found.
                                for (imgItemCompare in next.value) {
                                    if (DispatchListener.isSimilar(imgItemCompare, queueItem)) {
                                        val itemMatched = next.value[0]
                                        // The group's first record is added to listeners, and
                                        // recorded while running, only once even when later
                                        // records join the same group.
                                        if (!imgItem.listeners.contains(itemMatched)) {
                                            if (running) {
                                                val track = imgItem.cache
                                                track?.recordEntry(itemMatched)
                                            }
                                            imgItem.listeners.add(itemMatched)
                                        }
                                        hashCode = next.key.hashCode()
                                        queueItem.groupHash = hashCode
                                        if (running) {
                                            val track = imgItem.cache
                                            track?.recordEntry(queueItem)
                                        }
                                        next.value.add(queueItem)
                                        listMatched = true
                                        break
                                    }
                                }
                            }
                        }
                        // The generation counts every result handled, grouped or not. It is
                        // incremented before the progress check.
                        val generation = ++imgItem.generation
                        if (imgItem.running) {
                            val track = imgItem.cache
                            if (track != null) {
                                val path = queueItem.path
                                val trackListeners =
                                    ((track.extra as TaskRunnable).target as BackupHolder).listeners
                                for (tempC in trackListeners) {
                                    // Every listener is assumed to be a DuplicateScanningActivity,
                                    // and any other type throws ClassCastException here.
                                    val localActivity = tempC as DuplicateScanningActivity

                                    localActivity.updateScanningPath(path)
                                    val item = track.index
                                    // A zero index would divide by zero, so progress is skipped
                                    // then. With maxProgress 100 and index 200, generation 50
                                    // gives 25. Generation 200 gives 100, which is lowered to 99,
                                    // so this path never reports full progress.
                                    if (item != 0) {
                                        val maxProgress = localActivity.maxProgress
                                        var progress = maxProgress * generation / item
                                        if (progress == maxProgress) {
                                            progress--
                                        }
                                        // A message is sent only when the scan is not stopped and
                                        // the value is not below the current progress, so the bar
                                        // never moves back.
                                        if (!localActivity.isScanStopped() && localActivity.currentProgress <= progress) {
                                            val msg = Message.obtain()
                                            msg.arg1 = progress
                                            msg.what = 4
                                            localActivity.handler.sendMessage(msg)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The elapsed time since startTime is logged only when settings is not holding.
                if (!settings.isHolding()) {
                    DebugLog.info(
                        "similar_scan_tag_real",
                        " 【use time】 -> " + (System.currentTimeMillis() - imgItem.startTime),
                        true
                    )
                }
                // saveAll runs only after every result is drained, so it sees all the groups.
                imgItem.cache?.saveAll()
                if (!settings.isHolding()) {
                    DebugLog.info(
                        "similar_scan_tag",
                        " 【use time】 -> " + (System.currentTimeMillis() - imgItem.startTime),
                        true
                    )
                }
            }
            13 -> {
                // The cast works as a check and smart-casts target for the next call.
                target as OpenAdLoadingActivity
                target.finish()
            }
            14 -> {
                target as AdCallbackRouter
                // The router's own target must be the ad loading screen, which is then finished.
                val activity = target.target as OpenAdLoadingActivity
                activity.finish()
            }
            15 -> {
                val activity = target as EnhanceSaveActivity
                val core = activity.compareView
                // Nothing happens unless both the compare holder and its photo compare view exist.
                if (core != null) {
                    val photoCompareView = core.photoCompareView
                    if (photoCompareView != null) {
                        photoCompareView.let {
                            try {
                                // Both images are initialized with the view's current size before
                                // one invalidate, so both sides redraw together.
                                it.leftImage?.initialize(it.width, it.height, true)
                                it.rightImage?.initialize(it.width, it.height, true)
                                it.invalidate()
                            } catch (e: Exception) {
                                // On failure the view's error callback runs first, then a
                                // RuntimeException wrapping the cause is reported.
                                it.errorListener?.invoke()
                                AppContextHolder.getAppContext()
                                val exception = RuntimeException(
                                    AppHelper.decodeText(
                                        "", ""
                                    ),
                                    e
                                )
                                CrashReporter.getInstance()
                                CrashReporter.report(exception)
                            }
                        }
                    }
                }
            }
            16 -> {
                val activity = target as RecoveryHistoryActivity
                // Reloads the history list on the activity.
                activity.refreshHistory()
            }
            17 -> {
                val activity = target as ProgressTaskDialog
                // Kinds 17 and 18 both dismiss the progress dialog.
                activity.dismiss()
            }
            18 -> {
                target as ProgressTaskDialog
                target.dismiss()
            }
            19 -> {
                val dialog = target as RippleDialog
                val delay: Long = 500
                // The keyframes grow from 0.4 to 1.4 and settle at 1.0 over 500 ms, slowing down
                // toward the end. The clones share these values, duration and interpolator. They
                // carry no listeners because listeners are added only after cloning.
                val initAnim = ValueAnimator.ofFloat(0.4f, 1.4f, 1.0f)
                initAnim.interpolator = DecelerateInterpolator()
                initAnim.duration = delay
                val scanAnim = initAnim.clone()
                val offlineAnim = initAnim.clone()
                val onlineAnim = initAnim.clone()
                val allAnim = initAnim.clone()
                // Each update listener gets the animator it watches and the next one in the chain.
                // Only initAnim is started here, and the others are handed to the listeners of the
                // animator before them.
                initAnim.addUpdateListener(
                    ScaleAnimatorUpdateListener(
                        dialog,
                        initAnim,
                        scanAnim,
                        2
                    )
                )
                scanAnim.addUpdateListener(
                    ScaleAnimatorUpdateListener(
                        dialog,
                        scanAnim,
                        offlineAnim,
                        3
                    )
                )
                offlineAnim.addUpdateListener(
                    ScaleAnimatorUpdateListener(
                        dialog,
                        offlineAnim,
                        onlineAnim,
                        0
                    )
                )
                onlineAnim.addUpdateListener(
                    ScaleAnimatorUpdateListener(
                        dialog,
                        onlineAnim,
                        allAnim,
                        1
                    )
                )
                // The last animator in the chain gets its own update dispatcher and an end
                // listener instead of a link to another animator.
                allAnim.addUpdateListener(AnimatorUpdateDispatcher(dialog, 4))
                allAnim.addListener(
                    DispatchingAnimatorListener(
                        dialog,
                        14
                    )
                )
                initAnim.start()
            }
            // INVISIBLE hides the image but keeps its space in the layout, unlike GONE.
            20 -> {
                (target as AppCompatImageView).visibility = View.INVISIBLE
            }

            21 -> {
                target as PreviewActivity
                // Nothing happens when fileTest is null. A failed close is printed, and finally
                // clears the field either way, so it is never closed twice.
                target.fileTest?.apply {
                    try {
                        this.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        target.fileTest = null
                    }
                }
            }

            22 -> {
                val fragment = target as ScanResultFragment
                val context = fragment.getContext()
                // A detached fragment has no context, so the whole job returns early, with no
                // toast, no list change and no event.
                context ?: return

                AppHelper.showToast(
                    context, AppContextHolder.getAppContext().getString(R.string.deleted)
                )
                val adapter = fragment.adapter
                // Each non-null item is read as a ChatSession. Items whose groupName maps to true
                // in selectedItems are removed through the iterator, while unselected or unknown
                // names stay.
                val itemIterator = adapter.items.iterator()
                while (itemIterator.hasNext()) {
                    val scanItem = itemIterator.next()
                    if (scanItem != null) {
                        val itemSelected = adapter.selectedItems[(scanItem as app.chatstore.ChatSession).groupName]
                        if (true == itemSelected) {
                            itemIterator.remove()
                        }
                    }
                }
                // The selection is cleared and the list redrawn after removal. Both select flags
                // are reset, so the select-all view and action button set below show unselected
                // and disabled.
                adapter.clearSelection()
                adapter.notifyDataSetChanged()
                fragment.allSelected = false
                fragment.selectAll = false
                if (ListUtils.isEmpty(fragment.adapter.items)) {
                    fragment.showEmptyState()
                } else {
                    fragment.showContent()
                    fragment.selectAllView.isSelected = fragment.allSelected
                    fragment.actionButton.isEnabled = fragment.selectAll
                }
                val eventName = AppHelper.decodeText("", "")
                EventLogger.logClick(
                    fragment.getContext(),
                    eventName,
                    eventName
                )
            }

            23 -> {
                val holder = target as ForwardingHandler
                val fragment = holder.target as WhatsAppRecoveryFragment
                val context = fragment.getContext()
                context ?: return

                // Failure to start the guide activity is swallowed, so the click event below is
                // still logged.
                try {
                    fragment.startActivity(
                        Intent(
                            context, WaMediaGuideDialogActivity::class.java
                        )
                    )
                } catch (e: Exception) { }
                val eventName = AppHelper.decodeText("", "")
                EventLogger.logClick(
                    fragment.getContext(),
                    eventName,
                    eventName
                )
            }

            24 -> {
                val animator = target as ScaleItemAnimator
                // Each pending item view is animated back to full scale over the animator's change
                // duration. Every animation gets a listener tied to the animator.
                val pendingReversePreCache = animator.pending as ArrayList<HolderRef>
                val iterator = pendingReversePreCache.iterator()
                while (iterator.hasNext()) {
                    val listenerCache = iterator.next()
                    listenerCache.holder.itemView.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(animator.changeDuration)
                        .setListener(
                            DispatchingAnimatorListener(
                                animator,
                                20
                            )
                        )
                        .start()
                }
                // The list is cleared only after all animations are started, so a later run does
                // not animate the same holders again.
                pendingReversePreCache.clear()
            }

            25 -> {
                // Kinds 25 to 28 pass the cast target to a static call. A target of another type
                // throws ClassCastException before the call.
                InMobiAudio.a(target as InMobiAudio)
            }

            26 -> {
                A0_2.a(target as B0_2)
            }

            27 -> {
                A7_2.a(target as A7_2)
            }

            28 -> {
                E1_2.a(target as E1_2)
            }

            else -> {
                // Every kind not matched above ends here, so target must be an I_2 for those
                // kinds.
                F_2.a(target as I_2)
            }
        }
    }
}
