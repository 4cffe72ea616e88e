/*
 * Runs a page that lists scanned files of one type, read from the launching intent, and lets the
 * user search, filter by date, select, and send the selection either to a StorageScanTask or to a
 * ScanProgressDialog2. startScan shows the loading state and hands UiTaskRunnable(this, 0) to a
 * single background thread; results come back through the listener callbacks, which mostly post
 * UiTaskRunnable or ReloadRunnable work to the main thread. backupItems holds every loaded file
 * and items the ones shown; selection counts and select-all checks are always read from
 * backupItems. onCreate registers the page with EventBroadcaster and the SummaryHolder summary,
 * and onDestroy undoes both, clears pending handler work and releases the dialogs. Subclasses
 * supply the title, the adapter, item-change handling, the more-menu action and extra state
 * restore.
 */
package app.selmevio

import ads.model.BaseStorageActivity
import ads2.AppHelper
import ads2.ClickGuard
import ads2.ExecutorShutdown
import ads2.Logger2
import ads2.SessionHub
import app.ads.AdsInitializer
import app.analytics.EventLogger
import app.analytics.FeatureGate
import app.ads.callbacks.AdCallbackRouter
import app.ads.callbacks.SearchTextWatcher
import app.cleanup.CleanupCallback
import app.scan2.ResultNavigator
import app.cleanup.ScanListener
import app.cleanup.SummaryHolder
import app.datepicker.DateFormats
import app.datepicker.DateWheelDialog
import app.datepicker.DeferredTask
import app.datepicker.ResultCallback
import app.dialog.FileDeleteDialog
import app.dialog.MessageHandler
import app.dialog.ScanProgressDialog2
import app.dialogs.PanelDialog
import app.events.BroadcastListener
import app.filetask.CheckableListener
import app.filetask.ItemCheckListener
import app.utils.DebugLog
import app.list.BaseDateAdapter
import app.listeners.EventBroadcaster
import androidx.appcompat.app.AlertDialog
import app.session.SessionObserver
import app.setup.PageSetup
import app.signature2.SignatureGuard
import app.storage.ScanResultItem
import app.storage3.StorageScanTask
import app.summary.DelayScheduler
import app.tasks.ClickDispatcher
import app.tasks.ForwardingHandler
import app.tasks.TaggedHolder
import app.tasks.ViewUtils
import app.tracking.TrackerRegistry
import app.ui.AppContextHolder
import app.ui.support.ActivityTracker
import app.identity.AdConfig2
import app.util.ListUtils
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.RecoveryFinishActivity
import melbenex.photosrecovery.allrecovery.ui.act.MediaDeleteFinishActivity
import melbenex.photosrecovery.allrecovery.ui.widget.InterceptTouchFrameLayout
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller
import melbenex.photosrecovery.allrecovery.view.CustomLinearLayoutManager
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator
import com.android.lib.libbase.zjview.CustomRoundImageView
import com.gyf.immersionbar.ImmersionBar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Base activity for file list pages.
 * Handles: filter popup, search, scanning, recovery, deletion, empty views, selection
 */
abstract class BaseFileListActivity : BaseStorageActivity(), View.OnClickListener, ResultCallback, ItemCheckListener, CheckableListener, ScanListener, CleanupCallback, BroadcastListener {

    /** Key prefix of the page's tracker */
    val eventKey: String = AppHelper.decodeText("", "")

    // Core state
    @JvmField
    var fileType = 0
    /**
     * Set from ResultNavigator.isCategoryEmpty(fileType) in initViews; when true, loadData and
     * onRestoreInstanceState return at once, so no adapter, date dialog or scan is set up.
     */
    var isSpecialType = false
    /**
     * Checked in onResume: if set, a ReloadRunnable(this, 5) is posted 500 ms later and the flag
     * is cleared, so one request gives one reload.
     */
    @JvmField var needsRefresh = false
    /**
     * When true, onResultCount logs one extra analytics event before removing the selected items.
     */
    var reportDeleteAll = false
    /**
     * Flipped by each tap on the filter text and pushed to adapter.setAllSelected;
     * isAllItemsSelected returns it whenever the search group is hidden.
     */
    var selectionMode = false
    /**
     * The shown list; onItemRemoved and onItemFound remove a file from this list and backupItems
     * together so the two stay consistent.
     */
    @JvmField val items: ArrayList<ScanResultItem> = ArrayList()
    /**
     * The full loaded list; getSelectedItems, isAllItemsSelected and clearSelection iterate over a
     * copy of it, so the loop is not disturbed if the list changes meanwhile.
     */
    val backupItems: ArrayList<ScanResultItem> = ArrayList()
    /**
     * Set back to true by each tap on tv_delete_all, and kept across recreation through the saved
     * state.
     */
    @JvmField var isInitialLoad = true
    /**
     * Cleared by onLoadFailed and onResultCount; while it is set, a tap on iv_retry_recovery does
     * nothing.
     */
    @JvmField var isBusy = false
    /**
     * Set by the first accepted tap on iv_retry_recovery, after which further taps return early.
     */
    @JvmField var isProcessing = false
    /**
     * Filled from onResultCount and passed to MediaDeleteFinishActivity by startDeleteFinish.
     */
    var deletedCount = 0
    /**
     * Saved and restored with the instance state, and reset to false on each tap on tv_delete_all.
     */
    var selectAllState = false

    // Scan state
    var startTime = 0L
    /**
     * Start of the chosen date range; copied from startTime when the range is confirmed, saved
     * with the state and handed to the percolator on restore.
     */
    @JvmField var scanStartTime = 0L
    /**
     * End of the chosen date range; zero until a range is confirmed, in which case the date dialog
     * opens on the current time instead.
     */
    @JvmField var scanEndTime = 0L
    @JvmField var isPaused = false
    /**
     * When set, onResume posts a DeferredTask carrying the current time 500 ms later and clears
     * the flag.
     */
    @JvmField var pendingScan = false
    /**
     * Page status: 200 at first, 204 once a date range is confirmed. On restore it picks the
     * empty-list subtitle (201 one tip, 202 and 203 the video tip, 204 the deleted text, anything
     * else the restore text) and it is passed to percolator.showFilter.
     */
    @JvmField var statusCode = 200
    var percolator: FilePercolator? = null
    @JvmField var scanTask: FileDeleteDialog? = null
    /**
     * DateWheelDialog built in loadData over the range from the app's date string up to now;
     * onItemProgress with phase 1 shows it.
     */
    var scanProgress: DateWheelDialog? = null
    /**
     * Created in initViews; the itemFilter getter force-unwraps it, so reading itemFilter before
     * initViews throws.
     */
    @JvmField var actionListener: SearchFilter? = null
    @JvmField var confirmDialog: ScanProgressDialog2? = null
    /**
     * Returned by the call in showPermissionDenied and handed to AppHelper.addDialogAsFragment in
     * onDestroy.
     */
    @JvmField var imageRequest: AlertDialog? = null

    // Async loading
    @JvmField val uiHandler = MessageHandler(this, 6)
    /**
     * One thread, so scans submitted by startScan run one at a time in submission order;
     * ExecutorShutdown.shutdownIfFinishing is given it in onDestroy.
     */
    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    // UI
    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var adapter: BaseDateAdapter? = null
    /**
     * Panel built in initViews with a ForwardingHandler as its extra; onRestoreInstanceState
     * refreshes it with pageSize and onDestroy releases it.
     */
    @JvmField var pageController: PanelDialog? = null

    @JvmField
    var toolbarLayout: LinearLayout? = null
    var emptyLayout: LinearLayout? = null
    @JvmField var searchEdit: EditText? = null
    /**
     * Restored from the saved search text, with an empty string when the key is missing.
     */
    var searchText: String? = null
    @JvmField var showHint = false
    /**
     * resultCount and resultTotal come from the last partial onRecoveryProgress call and are sent
     * to RecoveryFinishActivity.
     */
    var resultCount = 0
    var resultTotal = 0
    /**
     * Default 40. Passed to adapter.updateItem, pageController.refreshItem and logPageMode;
     * onResultCount passes true to removeSelectedItems only when it is 30 or 40.
     */
    @JvmField var pageSize = 40

    // UI components
    var fastScroller: RecyclerViewFastScroller? = null
    @JvmField
    var searchGroup: Group? = null
    var listGroup: Group? = null
    var selectButton: TextView? = null
    var recoverButton: ImageView? = null
    var menuButton: ImageView? = null
    var searchIcon: ImageView? = null
    var clearButton: ImageView? = null
    var filterText: TextView? = null
    var filterLayout: LinearLayout? = null
    var moreLayout: LinearLayout? = null
    @JvmField
    var emptyTitle: TextView? = null
    @JvmField var statusText: TextView? = null
    var emptyView: View? = null
    @JvmField var placeholderStart: ImageView? = null
    @JvmField var placeholderEnd: ImageView? = null
    @JvmField var previewImage: CustomRoundImageView? = null
    /**
     * Last item reported by onRecoveryProgress; attached to the finish intent only when fileType
     * is 2.
     */
    var selectedItem: ScanResultItem? = null

    /** 防快速点击 */
    val lastDeleteClickKey = AppHelper.decodeText("", "").hashCode()
    /**
     * ClickGuard keys for the two finish pages, each checked with a 1000 ms window so a double tap
     * opens a page once.
     */
    val lastFinishClickKey = AppHelper.decodeText("", "").hashCode()

    companion object {
        /** 启动删除完成页（公共方法） */
        @JvmStatic fun startDeleteFinish(activity: BaseFileListActivity) {
            // Goes on only when this is not a fast repeat within 1000 ms of the last call with the
            // same key.
            if (!ClickGuard.isFastClick(activity.lastDeleteClickKey, 1000L)) {
                val intent = Intent(activity, MediaDeleteFinishActivity::class.java)
                intent.putExtra(AppHelper.decodeText("", ""), activity.deletedCount)
                intent.putExtra(AppHelper.decodeText("", ""), activity.fileType)
                // Request code 104: onActivityResult finishes this page with result 503 when the
                // finish page returns 503, the activity was not restored and items is empty.
                activity.startActivityForResult(intent, 104)
                // A ReloadRunnable(activity, 1) runs 500 ms later, after the finish page has been
                // started.
                activity.uiHandler.postDelayed(
                    ReloadRunnable(activity, 1), 500
                )
            }
        }
    }

    /**
     * Phase 1 records the range start and opens the date wheel; any other phase confirms the range
     * and rescans. Example: phase 1 with 1000 sets startTime to 1000; a later phase 2 with 5000
     * sets scanStartTime 1000, scanEndTime 5000 and statusCode 204.
     */
    override fun onItemProgress(phase: Int, elapsedMs: Long) {
        if (phase == 1) {
            startTime = elapsedMs
            // The wheel opens at the previous end of the range, or at the current time when no
            // range has been confirmed yet.
            scanProgress!!.show(2, if (scanEndTime == 0L) System.currentTimeMillis() else scanEndTime, startTime)
        } else {
            // If onStatusChanged(2) zeroed startTime in between, the earlier scanStartTime is
            // kept.
            if (startTime != 0L) scanStartTime = startTime
            scanEndTime = elapsedMs
            EventLogger.logDetailAction(this@BaseFileListActivity, fileType, 5)
            statusText!!.setText(R.string.trashbin_txt_item_deleted)
            Logger2.debug(
                AppHelper.decodeText("", ""),
                AppHelper.decodeText("", "") + DateFormats.formatDefaultDate(scanStartTime)
                        + AppHelper.decodeText("", "") + DateFormats.formatDefaultDate(scanEndTime)
            )
            statusCode = 204
            // Rescans with the new range; the status text has already been switched to the
            // deleted-item message.
            startScan()
        }
    }

    override fun onStatusChanged(newStatus: Int) {
        // Status 2 drops the pending range start, so the next confirmation keeps the old
        // scanStartTime.
        if (newStatus == 2) startTime = 0L
    }

    /**
     * Called as the task progresses: when loaded equals total, UiTaskRunnable(this, 1) runs on the
     * main thread; otherwise the counts and item are stored first and UiTaskRunnable(this, 2)
     * runs. Example: loaded 3 of total 5 stores 3, 5 and the item.
     */
    override fun onRecoveryProgress(loaded: Int, total: Int, item: ScanResultItem?) {
        // Ignored once the activity is gone, so no UI work is posted to a dead page.
        if (AppHelper.isActivityGone(this)) return
        if (loaded == total) {
            runOnUiThread(UiTaskRunnable(this@BaseFileListActivity, 1))
        } else {
            EventLogger.logHolderRetry(this@BaseFileListActivity, fileType)
            if (isAllItemsSelected()) {
                val eventName = EventLogger.buildEventName(fileType, AppHelper.decodeText("", ""))
                EventLogger.logIfValid(
                    this@BaseFileListActivity,
                    EventLogger.eventNameFor(fileType),
                    eventName,
                    eventName
                )
            }
            ViewUtils.getViewHelper(this@BaseFileListActivity).clearPending()
            resultCount = loaded; resultTotal = total; selectedItem = item
            runOnUiThread(UiTaskRunnable(this@BaseFileListActivity, 2))
        }
    }

    /**
     * Initialize common UI components
     */
    override fun initViews() {
        // File type from the launching intent, defaulting to 3 when the extra is missing.
        intent?.let { fileType = it.getIntExtra(AppHelper.decodeText("", ""), 3) }

        isSpecialType = ResultNavigator.isCategoryEmpty(fileType)

        fastScroller = findViewById(R.id.fastscroll)
        filterText = findViewById<TextView>(R.id.tv_app_tips_app_filter)
        searchIcon = findViewById<ImageView>(R.id.iv_search)
        searchEdit = findViewById<EditText>(R.id.et_search_app)
        clearButton = findViewById(R.id.iv_clear_search)
        listGroup = findViewById<Group>(R.id.search_layout)
        searchGroup = findViewById<Group>(R.id.input_layout)

        // 拦截顶部空白区域的触摸事件，隐藏搜索框
        findViewById<InterceptTouchFrameLayout>(R.id.rootView)!!
            .setTopTouchListener {
                // Touches in the top blank area close the search bar only while the search field
                // is visible.
                if (searchEdit?.visibility == View.VISIBLE) {
                    hideSearchBar()
                }
            }

        searchIcon!!.setOnClickListener(this)
        filterText!!.setOnClickListener(this)
        clearButton!!.setOnClickListener(this)
        // The IME action and text-change listeners feed searching; SearchFilter is kept in
        // actionListener for itemFilter.
        searchEdit!!.setOnEditorActionListener(EditorActionListener(this, 1))

        actionListener = SearchFilter(this@BaseFileListActivity, 1)
        searchEdit!!.addTextChangedListener(SearchTextWatcher(this, 2))

        percolator = findViewById(R.id.file_percolator)
        previewImage = findViewById(R.id.iv_get_start)
        toolbarLayout = findViewById<LinearLayout>(R.id.ll_app_delete)

        // Recover button
        selectButton = findViewById<TextView>(R.id.tv_delete_all)
        selectButton!!.setOnClickListener(this)

        // Delete button
        recoverButton = findViewById<ImageView>(R.id.iv_retry_recovery)
        recoverButton!!.setOnClickListener(this)

        // The button starts with a blank count and both action buttons disabled until
        // updateSelectionButtons sees a selection.
        selectButton!!.text = getString(R.string.restore_selected_count, AppHelper.decodeText("", ""))
        selectButton!!.isEnabled = false
        recoverButton!!.isEnabled = false

        // Back
        findViewById<View>(R.id.ll_button_back)!!.setOnClickListener(this)

        // 筛选按钮布局
        filterLayout = findViewById<LinearLayout>(R.id.ll_app_tips)
        filterLayout!!.setOnClickListener(this)
        moreLayout = findViewById<LinearLayout>(R.id.file_menu)
        moreLayout!!.setOnClickListener(this)

        placeholderStart = findViewById(R.id.text3)
        placeholderEnd = findViewById(R.id.arc1)
        val emptyIcon = findViewById<LinearLayout>(R.id.arc)
        recyclerView = findViewById<RecyclerView>(R.id.scroller)
        emptyTitle = findViewById<TextView>(R.id.empty_title)
        emptyLayout = findViewById<LinearLayout>(R.id.empty_layout)
        statusText = findViewById<TextView>(R.id.empty_subtitle)
        emptyView = findViewById<View>(R.id.empty_view)

        findViewById<TextView>(R.id.tv_file_title)!!.setText(getTitleText())
        menuButton = findViewById<ImageView>(R.id.iv_app_dispose)
        val percolatorListener = ForwardingHandler(this, 19)
        // The ForwardingHandler is attached as the panel's extra before the panel is stored in
        // pageController.
        val panelDialog = PanelDialog(this, 2); panelDialog.extra = percolatorListener; pageController = panelDialog
        // The menu icon has its own ClickDispatcher rather than going through onClick.
        menuButton!!.setOnClickListener(ClickDispatcher(this, 16))
    }

    abstract fun getTitleText(): String
    abstract fun createAdapter(): BaseDateAdapter
    abstract fun onItemsChanged(items: ArrayList<ScanResultItem>)
    abstract fun onMoreClick()
    abstract fun restoreExtraState(savedState: Bundle)
    abstract fun canSelectItem(item: ScanResultItem?): Boolean

    override fun setupImmersionBar(bar: ImmersionBar?) {
        if (bar == null) return
        // The navigation bar is made transparent only on devices that have one.
        if (ImmersionBar.hasNavigationBar(this)) bar.transparentNavigationBar()
        bar.titleBar(R.id.app_bar_layout)
        bar.navigationBarColor(R.color.page_bg_color)
        bar.fullScreen(true)
        // Dark status-bar icons in day mode, light ones in night mode.
        bar.statusBarDarkFont(!nightMode)
        bar.init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_file_list
    }

    override fun showPermissionDenied() {
        super.showPermissionDenied()
        // The returned dialog is kept so onDestroy can pass it to AppHelper.addDialogAsFragment.
        imageRequest = com.bumptech.glide.c_2.q(this, fileType, app.selmevio.ScanListener(this))
    }

    override fun loadData() {
        if (isSpecialType) return

        val layoutManager = CustomLinearLayoutManager()
        recyclerView!!.layoutManager = layoutManager
        adapter = createAdapter()
        (adapter as app.ui.SelectableAdapter).listener = TaggedHolder(this, 19)
        recyclerView!!.adapter = adapter

        // The date wheel covers from the date parsed out of the app's date string resource up to
        // the current time.
        val fromDate = DateFormats.parseDate(AppContextHolder.getAppString(R.string.app_name_date_show))
        val toDate = System.currentTimeMillis()
        scanProgress = DateWheelDialog(this, this, fromDate, toDate, false)
        // The dialog is made cancelable only when DateWheelDialog reports it is ready.
        if (scanProgress!!.isReady) {
            scanProgress!!.dialog.setCancelable(true)
        }
        scanProgress!!.resetColumnMask()
        scanProgress!!.setNonCyclic()

        // A restored activity does not scan here; onRestoreInstanceState starts the scan after
        // putting back the range and status.
        if (!restored) {
            startScan()
        }
    }

    override fun onSetupComplete() {
        EventLogger.logPageView(this, fileType)
    }


    override fun broadcast() {
        // The tracker key is eventKey followed by the file type number, so each type has its own
        // tracker; finish and onDestroy detach from the same key.
        TrackerRegistry.forKey(eventKey + fileType).setCallback(AdCallbackRouter(this, 5))
        TrackerRegistry.forKey(eventKey + fileType).attach(this, toolbarLayout)
    }

    open fun onItemSelected(item: ScanResultItem?) {
        // Sub-classes override
    }

    /**
     * Update selection button states
     */
    fun updateSelectionButtons() {

        // The count covers every selected file in backupItems, not only the shown ones; the
        // buttons are enabled only for a count above zero.
        val selectedItems = getSelectedItems()
        selectButton!!.text = getString(R.string.restore_selected_count, "" + selectedItems.size)
        selectButton!!.isEnabled = selectedItems.size > 0
        recoverButton!!.isEnabled = (selectedItems.size > 0)
    }

    override fun onItemRemoved(item: ScanResultItem) {
        // Removed from both lists so the shown and full lists agree.
        items.remove(item)
        backupItems.remove(item)
    }

    /**
     * Clear all selections
     */
    fun clearSelection() {
        // While the search group is visible, every file in backupItems is unselected directly
        // before the adapter clears its own selection.
        if (searchGroup!!.visibility == View.VISIBLE) {
            for (item in ArrayList<ScanResultItem>(backupItems)) {
                item.setSelect(false)
            }
        }
        adapter!!.setAllSelected(false)
    }

    override fun onItemFound(
        status: Int,
        type: Int,
        item: ScanResultItem?
    ) {
        // Subclasses see every event, including null items and other file types, before the
        // filtering below.
        onItemSelected(item)
        // Only non-null items of this page's type with a status other than 10 are removed from
        // both lists and updated in the adapter.
        if (item == null || type != fileType || status == 10) {
            return
        }
        DebugLog.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + item.path)
        items.remove(item)
        backupItems.remove(item)
        adapter!!.updateItem(item, pageSize)
    }


    override fun finish() {
        super.finish()
        (SessionHub.hub.handler as Handler).removeCallbacksAndMessages(null)
        TrackerRegistry.forKey(eventKey + fileType).detach(this)
    }

    override fun onListChanged(status: Int, type: Int) {
        // Other file types and status 10 are ignored, as in onItemFound.
        if (type != fileType || status == 10) return
        if (AppHelper.isActivityGone(this)) return

        runOnUiThread(UiTaskRunnable(this, 4))
    }

    fun startScan() {
        // The loading state disables the filter and menu and hides the list before the background
        // work is queued.
        setLoading(true)
        listGroup!!.visibility = View.GONE
        backgroundExecutor.execute(UiTaskRunnable(this, 0))
    }

    fun exitPage() {
        AdsInitializer.onPageExit()
        // With the scan banner feature on, the banner is closed on the top activity, if any, and
        // its callback cleared before finishing.
        if (FeatureGate.isScanBannerEnabled(this)) {
            val topActivity: Activity? = ActivityTracker.getTopActivity()
            if (topActivity != null) {
                AdConfig2.getInstance().close(topActivity, true)
            }
            AdConfig2.getInstance().state.callback = null
        }
        finish()
    }

    fun getSelectedItems(): ArrayList<ScanResultItem> {
        // Works on a copy of backupItems and skips nulls, header rows and unselected files.
        val all = ArrayList<ScanResultItem?>(backupItems)
        val result = ArrayList<ScanResultItem>()
        for (item in all) {
            if (item != null && !item.isHeader() && item.isSelect()) {
                result.add(item)
            }
        }
        return result
    }

    fun resetPlaceholders() {
        placeholderStart!!.setImageResource(R.drawable.base_image_holder)
        placeholderEnd!!.setImageResource(R.drawable.base_image_holder)
        // Both corner radii are 20 dp converted to pixels.
        previewImage!!.setRadius(AppHelper.dpToPx(this, 20f), AppHelper.dpToPx(this, 20f))
    }

    fun hideKeyboard() {
        val windowToken = searchEdit!!.windowToken
        // Without a window token there is no keyboard to hide; flag 2 is HIDE_NOT_ALWAYS, and any
        // failure is only printed.
        if (windowToken != null) {
            try {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 2)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    override fun onRecoveryPaused() {
    }

    override fun onRecoveryDone() {
        if (AppHelper.isActivityGone(this)) return
        // Ignored once the activity is gone; otherwise ReloadRunnable(this, 4) runs on the main
        // thread.
        runOnUiThread(ReloadRunnable(this, 4))
    }

    fun openRecoveryFinish() {
        // A second tap within 1000 ms of the last one returns without opening the page.
        if (ClickGuard.isFastClick(lastFinishClickKey, 1000L)) return
        val intent = Intent(this, RecoveryFinishActivity::class.java)
        intent.putExtra(AppHelper.decodeText("", ""), resultCount)
        intent.putExtra(AppHelper.decodeText("", ""), resultTotal)
        intent.putExtra(AppHelper.decodeText("", ""), fileType)
        // Only file type 2 carries the selected item, as a serializable extra.
        if (fileType == 2 && selectedItem != null) {
            val bundle = Bundle()
            bundle.putSerializable(AppHelper.decodeText("", ""), selectedItem)
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, 9010)
        // A ReloadRunnable(this, 3) runs 500 ms after the finish page starts.
        uiHandler.postDelayed(ReloadRunnable(this, 3), 500)
    }

    fun isAllItemsSelected(): Boolean {
        // With search visible: false as soon as one non-header file is unselected, and true only
        // if the copy is non-empty. all.size also counts nulls and headers, so a list of headers
        // alone gives true.
        if (searchGroup!!.visibility == View.VISIBLE) {
            val all = ArrayList<ScanResultItem?>(backupItems)
            for (item in all) {
                if (item != null && !item.isHeader() && !item.isSelect()) return false
            }
            return all.size > 0
        }
        // With search hidden, the answer is simply the select-all toggle.
        return selectionMode
    }

    override fun onLoadFailed() {
        if (AppHelper.isActivityGone(this)) return
        // Clears the busy flag so the recover tap works again, then ReloadRunnable(this, 2) runs
        // on the main thread.
        isBusy = false
        runOnUiThread(ReloadRunnable(this, 2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The page closes only when it was not restored and no files remain shown.
        val emptyList = items
        when (requestCode) {
            // Request 105 finishes on result 504, request 104 on result 503; both pass 503 back to
            // the caller.
            105 -> {
                if (resultCode == 504 && !restored && emptyList.isEmpty()) {
                    setResult(503)
                    finish()
                }
            }

            104 -> {
                if (resultCode == 503 && !restored && emptyList.isEmpty()) {
                    setResult(503)
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        // With the search field visible, back closes the search group instead of leaving: it
        // clears any text, or, if the text is already empty, shows the list group again when
        // backupItems is non-empty.
        if (searchEdit != null && searchEdit!!.visibility == View.VISIBLE) {
            searchGroup!!.visibility = View.GONE
            if (!TextUtils.isEmpty(searchEdit!!.text)) {
                searchEdit!!.setText("")
            } else if (ListUtils.isNotEmpty(backupItems)) {
                listGroup!!.visibility = View.VISIBLE
            }
        } else {
            // Otherwise back goes through exitPage, so the banner cleanup runs.
            exitPage()
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_search) {
            showSearchBar()
            val eventName = EventLogger.buildEventName(fileType, AppHelper.decodeText("", ""))
            EventLogger.logIfValid(
                this,
                EventLogger.eventNameFor(fileType),
                eventName,
                eventName
            )

        } else if (id == R.id.iv_clear_search) {
            // The clear icon closes the search bar when the text is already empty, or else clears
            // the text and logs an event.
            if (TextUtils.isEmpty(searchEdit!!.text)) {
                hideSearchBar()
            } else {
                searchEdit!!.setText("")
                val eventName = EventLogger.buildEventName(fileType, AppHelper.decodeText("", ""))
                EventLogger.logIfValid(
                    this,
                    EventLogger.eventNameFor(fileType),
                    eventName,
                    eventName
                )
            }

        } else if (id == R.id.tv_app_tips_app_filter) {
            // Each tap flips select-all and applies it through the adapter.
            selectionMode = !selectionMode
            adapter!!.setAllSelected(selectionMode)

        } else if (id == R.id.ll_button_back) {
            exitPage()

        } else if (id == R.id.iv_retry_recovery) {
            // Repeat taps, a running action or a busy load all stop here; the keyboard is hidden
            // before the busy check.
            if (ClickGuard.isRepeatClick(v.id)) return
            hideKeyboard()
            if (isProcessing || isBusy) return
            isProcessing = true

            AdsInitializer.onActionStart()
            EventLogger.logHolderSimple(this, fileType)

            if (isAllItemsSelected()) {
                val eventName = EventLogger.resolveEventName(fileType, AppHelper.decodeText("", ""))
                EventLogger.logIfValid(
                    this@BaseFileListActivity,
                    EventLogger.eventNameFor(fileType),
                    eventName,
                    eventName
                )
            }
            val recoveryItems = getSelectedItems()
            // The task gets the selected files and their count, with app.selmevio.ScanListener as
            // its listener.
            val task = StorageScanTask(this, recoveryItems.size, app.selmevio.ScanListener(this), 1)
            task.execute(recoveryItems)

        } else if (id == R.id.tv_delete_all) {
            // The repeat-tap guard here is not followed by any busy check, unlike the recover
            // button.
            if (ClickGuard.isRepeatClick(v.id)) return
            hideKeyboard()

            AdsInitializer.onActionStart()
            EventLogger.logHolderDefault(this, fileType)

            val deleteEvent = EventLogger.buildEventName(fileType, AppHelper.decodeText("", ""))
            // The call below is made only when the built event name is non-empty.
            if (!TextUtils.isEmpty(deleteEvent)) {
                com.bumptech.glide.d_2.p(this, EventLogger.eventNameFor(fileType), deleteEvent, deleteEvent)
            }

            if (isAllItemsSelected()) {
                val eventName = EventLogger.buildEventName(fileType, AppHelper.decodeText("", ""))
                EventLogger.logIfValid(
                    this@BaseFileListActivity,
                    EventLogger.eventNameFor(fileType),
                    eventName,
                    eventName
                )
            }
            selectAllState = false
            isInitialLoad = true

            Logger2.debug(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
            val deleteItems = getSelectedItems()
            // The dialog receives the selected files and this page as its callback; it is kept so
            // onDestroy can release it.
            confirmDialog = ScanProgressDialog2(this, deleteItems, this, fileType)
            AppHelper.showDialogSafely(this, confirmDialog)

        } else if (id == R.id.ll_app_tips) {
            hideKeyboard()
            // The date filter opens with mode 10, the current statusCode and an
            // ItemPickerListener.
            percolator!!.showFilter(10, statusCode, ItemPickerListener(this, 1), false)

        } else if (id == R.id.file_menu) {
            hideKeyboard()
            onMoreClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // restored is set before super.onCreate so the base setup and loadData already know
        // whether this is a recreation.
        restored = savedInstanceState != null
        super.onCreate(savedInstanceState)
        // Compares part of the signing signature with the expected value
        try {
            // Takes 31 characters of the signature; a shorter signature throws, and any exception
            // leads to SignatureGuard.halt().
            val signature = SignatureGuard.readSignature(this).substring(21, 52)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a random-length prefix is compared: nextInt(size / 2)
            // picks the last index checked, so for 31 bytes it checks 1 to 15 bytes. On an odd
            // millisecond the whole arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkLength = SignatureGuard.launchTime.nextInt(bytes.size / 2)
                var index = 0
                var matched = true
                while (index <= checkLength) {
                    if (bytes[index] != expected[index]) {
                        matched = false
                        break
                    }
                    index++
                }
                if (!matched) {
                    SignatureGuard.halt()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureGuard.halt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.halt()
        }
        PageSetup.setup(this)
        // When this returns early, none of the registrations below happen for this page.
        if (ResultNavigator.finishToMainIfEmpty(this, fileType)) {
            return
        }
        EventBroadcaster.instance.register(this)
        val summary = SummaryHolder.summary
        // The page is added through addListener and also straight into the listeners set, which as
        // a HashSet keeps one entry; onDestroy removes it both ways.
        summary.addListener(this)
        (summary.listeners as HashSet<Any>).add(this)
        if (FeatureGate.isScanBannerEnabled(this)) {
            // With the scan banner feature on, DelayScheduler is started with 3.
            DelayScheduler.start(3L)
        }
        EventLogger.logDetailAction(this, fileType, 1)
        EventLogger.logPageMode(this, fileType, pageSize)
        // Observes SessionHub with a SessionObserver tied to this page.
        SessionHub.hub.observe(this, SessionObserver(this, 17))
    }

    override fun onDestroy() {
        // Teardown runs before super.onDestroy: detach the tracker, close the date dialog and drop
        // its reference, clear adapter and uiHandler messages, release dialogs, unregister
        // listeners, then stop the executor.
        TrackerRegistry.forKey(eventKey + fileType).detach(this)

        scanProgress?.let { dialog ->
            AppHelper.dismissDialogSafely(dialog.dialog)
            dialog.dialog = null
        }
        // The adapter may be null when loadData returned early, hence the safe calls.
        adapter?.handler?.removeCallbacksAndMessages(null)
        AppHelper.addDialogAsFragment(this@BaseFileListActivity, imageRequest)
        AppHelper.addDialogAsFragment(this@BaseFileListActivity, scanTask)
        AppHelper.addDialogAsFragment(this@BaseFileListActivity, confirmDialog)
        AppHelper.addDialogAsFragment(this@BaseFileListActivity, pageController)
        val summary = SummaryHolder.summary
        summary.removeListener(this)
        (summary.listeners as HashSet<Any>).remove(this)
        EventBroadcaster.instance.unregister(this)
        uiHandler.removeCallbacksAndMessages(null)
        ExecutorShutdown.shutdownIfFinishing(this, backgroundExecutor)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onRestoreInstanceState(savedState: Bundle) {
        super.onRestoreInstanceState(savedState)
        // A special type was never set up, so nothing is restored or rescanned.
        if (isSpecialType) return

        // Each value falls back to its current one when the key is missing from the bundle.
        isInitialLoad = savedState.getBoolean(AppHelper.decodeText("", ""), isInitialLoad)

        statusCode = savedState.getInt(AppHelper.decodeText("", ""), statusCode)
        pageSize = savedState.getInt(AppHelper.decodeText("", ""), pageSize)
        scanStartTime = savedState.getLong(AppHelper.decodeText("", ""), scanStartTime)
        scanEndTime = savedState.getLong(AppHelper.decodeText("", ""), scanEndTime)
        searchText = savedState.getString(AppHelper.decodeText("", ""), "")
        // The restored range is pushed into the percolator so its filter shows the same dates.
        percolator!!.startTime = scanStartTime
        percolator!!.endTime = scanEndTime
        // Subclasses read their own saved values here, after the common ones.
        restoreExtraState(savedState)

        selectAllState = savedState.getBoolean(AppHelper.decodeText("", ""), selectAllState)
        showHint = savedState.getBoolean(AppHelper.decodeText("", ""), showHint)
        when (statusCode) {
            201 -> {
                statusText!!.text = getString(R.string.empty_txt_tip, AppHelper.decodeText("", ""))
            }
            202 -> {
                statusText!!.text = getString(R.string.empty_txt_video_tip, AppHelper.decodeText("", ""))
            }
            203 -> {
                statusText!!.text = getString(R.string.empty_txt_video_tip, AppHelper.decodeText("", ""))
            }
            204 -> {
                statusText!!.setText(R.string.trashbin_txt_item_deleted)
            }
            else -> {
                statusText!!.setText(R.string.empty_restore)
            }
        }

        // Placeholders and the panel are reset before the scan restarts with the restored
        // settings.
        resetPlaceholders()
        pageController!!.refreshItem(pageSize)

        startScan()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false

        // The deferred work is posted 500 ms after resume and the flags are cleared, so it runs
        // once per request.
        if (pendingScan) {
            uiHandler.postDelayed(
                DeferredTask(this, System.currentTimeMillis(), 2), 500
            )
            pendingScan = false
        }
        if (needsRefresh) {
            uiHandler.postDelayed(
                ReloadRunnable(this, 5), 500
            )
            needsRefresh = false
        }

        // With the watermark feature on, every resume triggers an EventBroadcaster broadcast.
        if (FeatureGate.isWatermarkEnabled(this)) {
            EventBroadcaster.instance.broadcast()
        }
    }

    override fun onSaveInstanceState(saveState: Bundle) {
        super.onSaveInstanceState(saveState)
        // These keys must match the ones read in onRestoreInstanceState; the search text is taken
        // from the field as typed.
        saveState.putInt(AppHelper.decodeText("", ""), statusCode)
        saveState.putInt(AppHelper.decodeText("", ""), pageSize)
        saveState.putLong(AppHelper.decodeText("", ""), scanStartTime)
        saveState.putLong(AppHelper.decodeText("", ""), scanEndTime)
        saveState.putString(AppHelper.decodeText("", ""), searchEdit!!.text.toString())

        saveState.putBoolean(AppHelper.decodeText("", ""), selectAllState)
        saveState.putBoolean(AppHelper.decodeText("", ""), showHint)
        saveState.putBoolean(AppHelper.decodeText("", ""), isInitialLoad)
    }

    override fun onResultCount(count: Int) {
        // Ignored once the activity is gone; otherwise the busy flag is cleared and the count
        // stored for the delete-finish page.
        if (AppHelper.isActivityGone(this)) return
        isBusy = false
        ViewUtils.getViewHelper(this@BaseFileListActivity).clearPending()
        deletedCount = count
        if (reportDeleteAll) {
            val eventName = EventLogger.resolveEventName(fileType, AppHelper.decodeText("", ""))
            EventLogger.logIfValid(
                this@BaseFileListActivity,
                EventLogger.eventNameFor(fileType),
                eventName,
                eventName
            )
        }
        // true is passed only for page sizes 30 and 40, then ReloadRunnable(this, 0) runs on the
        // main thread.
        adapter!!.removeSelectedItems(pageSize == 30 || pageSize == 40)
        runOnUiThread(ReloadRunnable(this@BaseFileListActivity, 0))
    }

    open fun hideSearchBar() {
        // The list group comes back only when there are loaded files.
        if (ListUtils.isNotEmpty(backupItems)) {
            listGroup!!.visibility = View.VISIBLE
        }
        searchGroup!!.visibility = View.GONE
        hideKeyboard()
        // The adapter's search is reset after the keyboard is hidden.
        adapter!!.resetSearch()
    }

    open fun showSearchBar() {
        // The list group is hidden while the search group is shown and focused.
        listGroup!!.visibility = View.GONE
        searchGroup!!.visibility = View.VISIBLE
        searchEdit!!.requestFocus()
        val imm = searchEdit
        try {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(imm, InputMethodManager.SHOW_IMPLICIT)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        // The immersion bar is applied again after the keyboard request.
        setupImmersionBar(immersionBar)
    }

    /**
     * emptyView is always made invisible here. While loading, the list is INVISIBLE (keeping its
     * space), the fast scroller hidden and emptyLayout visible; afterwards the reverse.
     */
    fun setLoading(loading: Boolean) {
        val enabled = !loading
        filterLayout!!.isEnabled = enabled
        moreLayout!!.isEnabled = enabled
        emptyView!!.visibility = View.INVISIBLE
        listGroup!!.isEnabled = enabled
        if (loading) {
            fastScroller!!.hide()
            recyclerView!!.visibility = View.INVISIBLE
            emptyLayout!!.visibility = View.VISIBLE
        } else {
            fastScroller!!.show()
            recyclerView!!.visibility = View.VISIBLE
            emptyLayout!!.visibility = View.GONE
        }
    }

    /** The page's search filter. */
    val itemFilter: SearchFilter
        get() = actionListener!!

    /** Every file loaded for the page: the same list as backupItems. */
    @JvmField
    val allItems: ArrayList<ScanResultItem> = backupItems

    /** The files the date filter lets through: the same list as items, which the page shows. */
    @JvmField
    val filteredItems: ArrayList<ScanResultItem> = items

    /** Set while paused when the list must load again on return. */
    @JvmField
    var pendingReload = false

    /** A chosen file lies in a folder the app may not write yet: ask the user for that folder. */
    fun handleResult(path: String) {
        // The path is passed unchanged to requestStoragePermission.
        requestStoragePermission(path)
    }
}
