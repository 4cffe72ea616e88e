/*
 * Routes many unrelated callback interfaces to a single object held in `target`, casting it to
 * whatever type each callback expects. The constructor that is used, and the `kind` it records,
 * decide what `target` holds. It can be an object pool, a toggle, a listener set, a state cell, a
 * database helper, a chain of factories, a list copy, a view insets helper, or any value passed
 * in. onComplete, onEvent and registerListener branch on `kind` to pick between two target types,
 * while most other methods assume one fixed type. A method called on an instance built for a
 * different target fails at its cast, since `target` and `kind` are the only state an instance
 * keeps.
 */
package app.storage

import access.AccessHelper

import adtarget.FullscreenAd

import analytics.Analytics
import analytics.ScanEvent

import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Message
import android.view.View

import androidx.fragment.app.LaunchedFragments

import app.ui.AppContextHolder

import app.cleanup.CompletionListener

import cachekeys.ModelKey

import caching.Memoizer

import app.strings.StringCipher

import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.internal.play_billing.zzai

import combos.CompositeTask

import common.CleanupJob
import common.ClickCallback
import common.DisplayCallback
import common.ImpressionTracker
import common.ModuleBinding
import common.PromptView
import app.tasks.TaggedHolder

import corruption.CorruptionHandler

import debugflags.DebugState

import factories.ModuleFactory

import faults.UnmatchedStateException

import files.StoreFileProducer

import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity
import melbenex.photosrecovery.allrecovery.debugmodule.TestSelmeVioActivity
import melbenex.photosrecovery.allrecovery.ui.act.ContactBackupMainActivity
import melbenex.photosrecovery.allrecovery.ui.act.MediaDeleteFinishActivity

import flow.StateCell

import flowsupport.NullMarker

import grouping.GroupItem
import grouping.ListPosition

import hexutil.HexChars

import holders.Wrapper

import inject.InstanceFactory
import inject.ValueSource

import items.ListEntry

import java.io.File
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArraySet

import joins.TripleFactory

import listeners.PageListener
import listeners.TabListener

import media.MergedPeriod

import menus.MenuCallback
import menus.MenuModel

import messagebus.MessageBus

import messaging.HandlerRegistry
import messaging.MessageHandler
import messaging.Messenger
import messaging.QueueOptions
import messaging.Reply

import modules.AppModule

import observers.SessionObserver

import pages.PageCallback

import paging.ScrollCallback

import playback.LoaderSource
import playback.PeriodCallback
import playback.TrackGroupList

import prefs.PrefDefaults

import recording.EngineHolder
import recording.RecordingEngine
import recording.Workers

import results.ActivityOutcome
import app.ui.ResultCallback

import scan.FileEntry
import scan.FoundFile
import scan.ScanRequest

import scanctl.ScanController

import scanner.ScanState

import scanning.FileListener

import screens.ResultListFragment

import sessions.SessionStore

import status.FinishedState
import status.IdleState
import status.RunningState
import status.TaskState
import status.WaitingState

import storefactory.PreferenceStores

import tracking.EventTracker
import tracking.StatePrefs

import tracks.TrackGroup

import ads2.AppHelper
import utils.FileWorker
import utils.Logger
import utils.TaskListener

import viewcompat.InsetsControllerImpl

import viewers.PreviewPresenter

import windowing.WindowDelegate

import wrappers.SingleFactory

import kotlin.system.exitProcess

class SwitchingDelegate : CompletionListener,
    ClickCallback,
    DisplayCallback,
    PageListener,
    Messenger,
    HandlerRegistry,
    PeriodCallback,
    ResultCallback,
    AdViewParentApi,
    TaskListener,
    PageCallback,
    ValueSource,
    CustomEventNativeListener,
    ScrollCallback,
    TabListener,
    MenuCallback
{
    // Set by every constructor and typed Any?, so each method casts it back to the type it needs.
    var target: Any?
    val kind: Int

    // Unpacks the result code and data from the outcome and hands them to the fragment manager
    // held in `target`.
    override fun onResult(result: Any?) {
        val outcome = result as ActivityOutcome
        val manager: androidx.fragment.app.FragmentManager = target as androidx.fragment.app.FragmentManager
        LaunchedFragments.deliverResult(manager, outcome.resultCode, outcome.data)
    }

    // Looks up the panel whose menu matches, doing nothing if there are no panels or none matches.
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        val root = menu.rootMenu()
        val delegate = target as WindowDelegate
        if (root !== menu) {
            // a submenu closes through the panel of its root menu
            val panel = delegate.panels?.find { state -> state?.menu === root }
            if (panel != null) {
                delegate.callOnPanelClosed(panel.featureId, panel, root)
                delegate.closePanel(panel, true)
            }
        } else {
            val panel = delegate.panels?.find { state -> state?.menu === menu }
            if (panel != null) {
                delegate.closePanel(panel, allMenusAreClosing)
            }
        }
    }

    companion object {
        @JvmField
        var instance: SwitchingDelegate? = null

        /**
         * The lock stops two first calls from each building an instance, but `instance` is a
         * public field and can still be assigned directly. Kind 0 falls to the else branch of the
         * kind constructor, so the shared instance wraps a database helper, which is what
         * insertFileRecord needs.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): SwitchingDelegate? {
            if (instance == null) {
                instance = SwitchingDelegate(0)
            }
            return instance
        }
    }

    // Picks the target from `kind`. For example, 12 gives an empty listener set for dispatchFound,
    // 26 gives a state cell starting at IdleState for updateState, and 25 leaves the target null.
    // Any kind not listed gets a new database helper.
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            5 -> {
                // reading the table makes sure HexChars is initialized
                val hexChars = HexChars.VALUES
                // An empty deque that recycle fills with cleared keys.
                ArrayDeque<ModelKey>(0)
            }
            7 -> IndexToggle(1)
            12 -> HashSet<FileListener>()
            25 -> null
            26 -> StateCell(
                IdleState.INSTANCE
            )

            else -> RecordDatabaseHelper(AppContextHolder.getAppContext(), StringCipher.decode("", ""), null, 1).also {
                it.tag = StringCipher.decode("", "")
            }
        }
    }

    // Keeps an object the caller already has; the caller's `kind` then picks branches in
    // onComplete, onEvent and registerListener.
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    constructor(holder: TaggedHolder) {
        kind = 13
        // Casting here makes a holder with the wrong target fail at construction rather than at
        // first use.
        target = holder.target as zzai
    }

    constructor(module: AppModule) {
        kind = 15
        // Each step is wrapped by Memoizer.of and passed into the next, with the same binding
        // shared by all steps; `target` ends up as the outermost wrapper around SingleFactory.
        target = ModuleBinding(module, 15).let { binding ->
            Memoizer.of(TaggedHolder(binding, 14)).let { holderProvider ->
                Memoizer.of(CompositeTask(binding, holderProvider, false, 21)).let { taskProvider ->
                    Memoizer.of(ModuleFactory(binding, 12)).let { factoryProvider ->
                        Memoizer.of(TripleFactory(taskProvider, factoryProvider, binding, 21)).let { joinedProvider ->
                            Memoizer.of(SingleFactory(joinedProvider, 14))
                        }
                    }
                }
            }
        }
    }

    constructor(list: ArrayList<*>) {
        kind = 22
        // Copies the caller's list, so later changes to that list do not shift the positions seen
        // by itemAt and positionAt.
        target = ArrayList(list)
    }

    constructor(view: View) {
        kind = 18
        // From API 30 the insets controller is used and given the view; older versions keep the
        // view in a TaggedHolder. Both paths record kind 18.
        target = if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl(view, 17).also { it.view = view }
        } else {
            TaggedHolder(view, 17)
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(target as AdView, configuration)
    }

    override fun onContinueLoadingRequested(source: LoaderSource) {
        (target as MergedPeriod).let { period -> period.callback.onContinueLoadingRequested(period) }
    }

    override fun get(): Any? {
        // The app context comes from the injected factory. PreferenceStores.create runs on every
        // get, as nothing is cached here.
        val appContext = (target as InstanceFactory).instance as Context
        return PreferenceStores.create(CorruptionHandler(PrefDefaults.EMPTY), null, StoreFileProducer(appContext, 1), 6)
    }

    override fun onScrolled(position: Int, offset: Float) {}

    override fun onAction() {
        val activity = target as MediaDeleteFinishActivity
        // The file work is posted to the shared executor and not awaited, so showResult runs
        // before that work finishes.
        val job = CleanupJob.of(activity)
        val worker = job.worker as FileWorker
        Workers.executor.execute(com.applovin.impl.G_2(worker, job.path as String, true, 5))
        MediaDeleteFinishActivity.openCount
        activity.showResult()
    }

    override fun setMessageHandler(channel: String, handler: MessageHandler?, queue: TaskQueue?) {
        (target as MessageBus).setHandler(channel, handler, queue)
    }

    override fun setMessageHandler(channel: String, handler: MessageHandler?) {
        (target as MessageBus).setHandler(channel, handler, null)
    }

    // Stores the sort index first, because the menu update and the event log read it back from the
    // activity. The list is then re-sorted and scrolled to the top.
    override fun onItemSelected(position: Int) {
        val activity = target as MediaListViewActivity
        activity.sortIndex = position
        val adapter = activity.mediaAdapter
        adapter.applySort(position, adapter.items)
        activity.sortMenu.select(activity.sortIndex)
        activity.listView.scrollToPosition(0)
        EventTracker.logSelection(activity, activity.mediaType, activity.sortIndex)
    }

    override fun onClick() {
        // This callback and the next two forward to the ad's listener; with no listener set, the
        // event is dropped.
        val ad = target as FullscreenAd
        val listener = ad.listener
        if (listener != null) {
            listener.onClick(ad)
        }
    }

    override fun onShowFailed() {
        val ad = target as FullscreenAd
        val listener = ad.listener
        if (listener != null) {
            listener.onFailedToShow(ad)
        }
    }

    override fun onDismissed() {
        val ad = target as FullscreenAd
        val listener = ad.listener
        if (listener != null) {
            listener.onDismiss(ad)
        }
    }

    override fun onReady() {
        val activity = target as ContactBackupMainActivity
        // Stops here when the activity is gone, so contacts are never loaded into an activity that
        // has finished.
        if (AppHelper.isActivityGone(activity)) {
            return
        }
        ContactBackupMainActivity.launchCount
        activity.loadContacts(activity.backupState)
    }

    override fun onLoad() {
        // Builds the impression tracker for the ad's slot and copies the config extras into it.
        // onDisplayed only starts a tracker created here.
        val ad = target as FullscreenAd
        val config = ad.config
        val tracker = ImpressionTracker(config.slot, "myTarget", 4)
        tracker.extras = config.extras
        ad.tracker = tracker
    }

    override fun send(channel: String, message: ByteBuffer?, reply: Reply?) {
        (target as MessageBus).send(channel, message, reply)
    }

    // Synchronized, so concurrent returns cannot corrupt the deque. The model and source are
    // cleared before a key re-enters the pool, so pooled keys hold no old references.
    @Synchronized
    fun recycle(key: ModelKey) {
        key.model = null
        key.source = null
        (target as ArrayDeque<ModelKey>).offer(key)
    }

    override fun onDisplayed() {
        // If onLoad never ran, there is no tracker and only the listener is told.
        val ad = target as FullscreenAd
        val tracker = ad.tracker
        if (tracker != null) {
            tracker.start()
            ad.tracker.attach(ad.adView)
        }
        val listener = ad.listener
        if (listener != null) {
            listener.onDisplay(ad)
        }
    }

    override fun onComplete() {
        // Kind 2 dismisses the prompt's dialog if one exists; every other kind treats `target` as
        // an ad and reports video completion.
        when (kind) {
            2 -> {
                val dialog = (target as PromptView).dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }

            else -> {
                val ad = target as FullscreenAd
                val listener = ad.listener
                if (listener != null) {
                    listener.onVideoCompleted(ad)
                }
            }
        }
    }

    fun setChecked(index: Int, checked: Boolean) {
        // Only enabling is done here, so passing false leaves the toggle as it was.
        val toggle = target as IndexToggle
        if (checked) {
            toggle.enable(index)
        }
    }

    override fun onScrollStateChanged(state: Int) {
    }

    override fun onItemReselected(position: Int) {}

    // An index past the end falls back to the first item: with 3 items, index 5 returns item 0. An
    // empty list or a negative index still throws.
    fun itemAt(index: Int): ListEntry = (target as ArrayList<ListEntry>).let { items ->
        if (index < items.size) items[index] else items[0]
    }

    override fun onItemReleased(position: Int) {}

    override fun createTaskQueue(): TaskQueue {
        val options = QueueOptions()
        // Builds the queue with default QueueOptions.
        return (target as MessageBus).createQueue(options)
    }

    override fun onCancel() = (target as VaultSelectActivity).finish()

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        // Only the root menu notifies the window callback. Nothing is sent without an action bar,
        // a callback, or when the delegate is destroyed. The method returns true in every case.
        if (menu === menu.rootMenu()) {
            val delegate = target as WindowDelegate
            if (delegate.hasActionBar) {
                val callback = delegate.window.callback
                if (callback != null && !delegate.destroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    fun onEvent(code: Int, value: Long) {
        // Kind 9 dispatches on the engine in `target` and then sets its state to 11. Other kinds
        // reset the session store in `target` and dispatch through the shared EngineHolder engine
        // instead.
        when (kind) {
            9 -> {
                (target as RecordingEngine).let { engine ->
                    engine.dispatch(code, value)
                    engine.state = 11
                }
            }

            else -> {
                (target as SessionStore).reset()
                EngineHolder.engine.dispatch(code, value)
            }
        }
    }

    override fun handle(request: ScanRequest, task: CompositeTask) {
        target as PreviewPresenter
    }

    fun registerListener(
        handle: SessionHandle,
        name: String,
        time: Long
    ) {
        // Kind 9 registers the session on the engine and tells each observer the time, then the
        // name. Other kinds only queue the handle in the store, creating the list on first use.
        when (kind) {
            9 -> {
                (target as RecordingEngine).let { engine ->
                    engine.sessions.add(handle)
                    // A CopyOnWriteArraySet iterates over a snapshot, so observers added or
                    // removed during the loop do not disturb it.
                    for (observer in engine.observers as CopyOnWriteArraySet<SessionObserver>) {
                        observer.onSessionStarted(time, name)
                    }
                    Logger.info(
                        StringCipher.decode("", ""),
                        StringCipher.decode("", "") + name + StringCipher.decode("", "") + time
                    )
                }
            }

            else -> {
                (target as SessionStore).let { store ->
                    if (store.pendingSessions == null) {
                        store.pendingSessions = ArrayList()
                    }
                    store.pendingSessions.add(handle)
                }
            }
        }
    }

    // Counts one more scanned file and turns the count into a whole percent. For example, total 40
    // with scanned 10 gives floor(25.0) = 25, and scanned 41 gives 100. A total of 0 leaves the
    // percent at 0, but the activity is still updated.
    fun onRecordingStopped(path: String, matched: Boolean) {
        val controller = (target as Wrapper).value as ScanController
        val state = controller.scanner as ScanState
        val scanned = state.scannedCount + 1
        state.scannedCount = scanned
        val total = state.totalCount
        var percent = 0
        if (total > 0) {
            if (scanned > total) {
                percent = 100
            } else {
                percent = Math.floor(scanned.toDouble() / total * 100.0).toInt()
                // progress is logged only once per scan
                if ((controller.scanner as ScanState).logOnce.compareAndSet(true, false)) {
                    Logger.debug(
                        StringCipher.decode("", "") + (controller.scanner as ScanState).totalCount +
                            StringCipher.decode("", "") + (controller.scanner as ScanState).scannedCount +
                            StringCipher.decode("", "") + percent +
                            StringCipher.decode("", "") +
                            (System.currentTimeMillis() - (controller.scanner as ScanState).startTime)
                    )
                }
            }
        }
        val activity = (controller.scanner as ScanState).activity
        if (activity != null) {
            activity.updateProgress(percent, path, matched)
        }
    }

    // Records a finish event for scan modes 1, 2, 3 and 8 only; other modes record none.
    // `scanning` is cleared whether or not an activity is attached.
    fun onScanFinished() {
        val controller = (target as Wrapper).value as ScanController
        if ((controller.scanner as ScanState).activity != null) {
            // This start time is taken just before tracking, so the logged duration covers only
            // the analytics call.
            val startTime = System.currentTimeMillis()
            when ((controller.scanner as ScanState).mode) {
                2 -> Analytics.track(ScanEvent.DONE_TYPE_2)
                1 -> Analytics.track(ScanEvent.DONE_TYPE_1)
                3 -> Analytics.track(ScanEvent.DONE_TYPE_3)
                8 -> Analytics.track(ScanEvent.DONE_TYPE_8)
            }
            Logger.info(
                StringCipher.decode("", ""),
                StringCipher.decode("", "") + (System.currentTimeMillis() - startTime)
            )
            val activity = (controller.scanner as ScanState).activity
            if (activity != null && !AppHelper.isActivityGone(activity)) {
                activity.finished = true
                // A pooled message with what 1 and the scan type in arg1 tells a live activity's
                // handler that the scan ended.
                val message = Message.obtain()
                message.arg1 = activity.scanType
                message.what = 1
                activity.handler.sendMessage(message)
            }
        }
        (controller.scanner as ScanState).scanning = false
        Logger.info(
            StringCipher.decode("", ""),
            StringCipher.decode("", "") + (controller.scanner as ScanState).scannedCount
        )
    }

    // Writes one row holding the file path, its modification time and its type, plus two empty
    // strings, two false flags and four zeros. An error while building or inserting the row is
    // printed by the inner handler. Only a failure while opening the database reaches the outer
    // handler.
    fun insertFileRecord(file: File, type: Int) {
        val helper: SQLiteOpenHelper = target as RecordDatabaseHelper
        var database: SQLiteDatabase? = null
        try {
            database = helper.writableDatabase
            try {
                val values = ContentValues()
                values.put(StringCipher.decode("", ""), file.path)
                values.put(StringCipher.decode("", ""), file.lastModified())
                values.put(StringCipher.decode("", ""), type)
                values.put(StringCipher.decode("", ""), "")
                values.put(StringCipher.decode("", ""), "")
                values.put(StringCipher.decode("", ""), false)
                values.put(StringCipher.decode("", ""), false)
                values.put(StringCipher.decode("", ""), 0)
                values.put(StringCipher.decode("", ""), 0)
                values.put(StringCipher.decode("", ""), 0)
                values.put(StringCipher.decode("", ""), 0)
                database.insert(StringCipher.decode("", ""), null, values)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // the app stops when the disk is full
            if (e.javaClass == SQLiteFullException::class.java) {
                exitProcess(0)
            }
        } finally {
            // Both the database and the helper are closed after every call, so each insert opens
            // the database again.
            if (database != null && database.isOpen) {
                try {
                    database.close()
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
    }

    override fun onIdle() {}

    // Maps a flat row index to a group and child. Each group takes 1 row, plus its child count if
    // expanded. With group A expanded with 2 children and group B collapsed: 0 gives (1, group 0,
    // -1), 2 gives (2, group 0, child 1), 3 gives (1, group 1, -1), and 4 throws.
    fun positionAt(flatPosition: Int): ListPosition {
        var groupIndex = 0
        var remaining = flatPosition
        while (true) {
            val groups = target as ArrayList<GroupItem>
            if (groupIndex >= groups.size) {
                throw RuntimeException("Unknown state")
            }
            val group = groups[groupIndex]
            val span = if (group.isExpanded()) group.childCount() + 1 else 1
            // The zero check comes before the span check, so the first row of each span maps to
            // the group itself, with child index -1.
            if (remaining == 0) {
                return ListPosition.obtain(1, groupIndex, -1, flatPosition)
            }
            if (remaining < span) {
                return ListPosition.obtain(2, groupIndex, remaining - 1, flatPosition)
            }

            remaining -= span
            groupIndex++
        }
    }

    override fun onConfirm() {
        // Access is only requested from API 30 on, but `busy` is cleared on every version.
        if (Build.VERSION.SDK_INT >= 30) {
            AccessHelper.request(
                (target as Wrapper).value as TestSelmeVioActivity,
                StringCipher.decode("", "")
            )
        }
        DebugState.busy = false
    }

    fun dispatchFound(item: FoundFile) {
        for (listener in target as HashSet<FileListener?>) {
            if (listener != null) {
                // Each non-null listener is treated as a result fragment and gets its own new
                // entry for the file.
                val fragment = listener as ResultListFragment
                val entry = FileEntry()
                entry.file = item
                val category = item.category
                entry.category = category
                entry.info = item.info
                val time = item.time
                entry.time = time
                val filter = fragment.categoryFilter
                val queue = fragment.pendingQueue
                // A filter of -1 accepts every category. A time mode of 200 skips the time check.
                // Otherwise the time must fall within the fragment's start and end times, both
                // inclusive, and an end time of 0 means no upper limit. For example, start 100 and
                // end 0 accept time 150, while end 120 rejects it.
                if (filter == -1 || filter == category) {
                    if (fragment.timeMode == 200) {
                        try {
                            queue.put(entry)
                        } catch (e: Exception) {
                        }
                    } else {
                        val endTime = fragment.endTime
                        if (endTime != 0L) {
                            if (time >= fragment.startTime && time <= endTime) {
                                try {
                                    queue.put(entry)
                                } catch (e: Exception) {
                                }
                            }
                        } else if (time >= fragment.startTime) {
                            try {
                                queue.put(entry)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                val remainingCapacity = queue.remainingCapacity()
                val handler = fragment.handler
                val flushTask = fragment.flushTask
                // a full queue is flushed at once, otherwise after a second
                if (remainingCapacity <= 0) {
                    // Removing the pending flush first means that finds arriving within a second
                    // keep pushing the delayed flush back.
                    handler.removeCallbacks(flushTask)
                    handler.post(flushTask)
                } else {
                    handler.removeCallbacks(flushTask)
                    handler.postDelayed(flushTask, 1000L)
                }
                // Only the first file a fragment receives saves the state and logs the event.
                if (fragment.firstResult) {
                    fragment.firstResult = false
                    StatePrefs.saveState(0, fragment.getContext())
                    EventTracker.log(fragment.getContext(), 92, 1)
                }
            }
        }
    }

    fun onPeriodPrepared() {
        val period = target as MergedPeriod
        // Each prepared child lowers the count, and merging only happens once it reaches 0. With 3
        // children, the first two calls leave 2 and 1 and return, and the third builds the list.
        if (--period.pendingCount > 0) {
            return
        }
        // The first pass only counts groups so the array can be sized. The second pass copies them
        // in child order, so the groups of the first child come first.
        var total = 0
        for (child in period.periods) {
            child.ensurePrepared()
            total += child.trackGroups.size
        }
        val groups = arrayOfNulls<TrackGroup>(total)
        var index = 0
        for (child in period.periods) {
            child.ensurePrepared()
            val size = child.trackGroups.size
            var groupIndex = 0
            while (groupIndex < size) {
                child.ensurePrepared()
                groups[index] = child.trackGroups.groupAt(groupIndex)
                groupIndex++
                index++
            }
        }
        period.trackGroups = TrackGroupList(groups)
        period.callback.onPrepared(period)
    }

    // Idle and waiting states are always replaced. A running state is replaced only by a state of
    // a higher level and is otherwise written back unchanged. A finished state is kept, and any
    // other value throws. For example, running at level 2 with a new level 1 keeps the old state.
    fun updateState(newState: TaskState) {
        var cell: StateCell
        var current: Any?
        var next: Any?
        // retried until the state cell accepts the swap
        do {
            cell = target as StateCell
            current = cell.current()
            next = current as TaskState?
            if (next !is WaitingState && next != IdleState.INSTANCE) {
                if (next !is RunningState) {
                    if (next !is FinishedState) {
                        throw UnmatchedStateException()
                    }
                } else {
                    if (newState.level > next.level) {
                        next = newState
                    }
                }
            } else {
                next = newState
            }
            val marker = NullMarker.VALUE
            if (current == null) {
                current = marker
            }
            if (next == null) {
                next = marker
            }
        } while (!cell.compareAndSet(current, next))
    }

    // Reads the cell's value and casts it back to TaskState.
    fun currentState(): TaskState = (target as StateCell).current() as TaskState
}
