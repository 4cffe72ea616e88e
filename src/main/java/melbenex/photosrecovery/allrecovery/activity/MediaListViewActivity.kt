/*
 * Builds its list on the shared executor: reload copies the time range and queues MediaListTask
 * kind 1, and a reload wanted while scrolling waits in pendingRefresh until the list goes idle.
 * Recovering hands the selected ScanResultItems to ScanProgressDialog2, whose report fills the
 * totals openRecoveryFinish sends; deleting runs StorageScanTask, and onItemCount opens the delete
 * finish page. SortDialog lists the sort choices as radio buttons, sets sortType and passes the
 * pick to SwitchingDelegate kind 16.
 */
package melbenex.photosrecovery.allrecovery.activity

import actions.ListConfig
import ads.model.BaseStorageActivity
import ads.model.Initializer
import ads2.AppHelper
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.actions.MediaListCallback
import app.activity.actions.MediaListTask
import app.cleanup.AppExecutors
import app.cleanup.CleanupCallback
import app.color.ClickDispatcher
import app.datepicker.DeferredTask
import app.dialog.FileDeleteDialog
import app.dialog.MessageHandler
import app.dialog.ScanProgressDialog2
import app.listener.ItemCheckListener
import app.media.adapter.MediaSectionAdapter
import app.selmevio.GridSpanSizeLookup
import app.selmevio.ItemPickerListener
import app.storage.ScanResultItem
import app.storage.SwitchingDelegate
import app.storage3.StorageScanTask
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.ui.act.MediaDeleteFinishActivity
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator

/**
 * The photos or videos of one folder of a recovery scan, by date: time, size and date filters,
 * sort, zoom, recover and delete.
 */
class MediaListViewActivity : BaseStorageActivity(), View.OnClickListener, ItemCheckListener, CleanupCallback {
    @JvmField
    val handler = MessageHandler(this, 16)
    lateinit var adapter: MediaSectionAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var headerView: View
    lateinit var checkBox: CheckBox
    lateinit var groupCheckBox: CheckBox
    lateinit var timeFilterView: View
    lateinit var timeFilterText: TextView
    lateinit var sortButton: View
    lateinit var sortAnchor: View
    lateinit var sortLabel: TextView
    lateinit var loadingView: View
    lateinit var percolator: FilePercolator
    @JvmField
    val mediaItems = ArrayList<ScanResultItem>()
    @JvmField
    val filteredItems = ArrayList<ScanResultItem>()
    /**
     * mediaType comes from the intent, 2 by default, and goes to the adapter, both finish pages
     * and the shared list lookup.
     */
    @JvmField
    var mediaType = 2
    @JvmField
    var dirName: String? = null
    @JvmField
    val logTag = AppHelper.decodeText("", "")
    @JvmField
    var sortKey = AppHelper.decodeText("", "")
    @JvmField
    var sortType = 0
    @JvmField
    var sortIndex = 0
    @JvmField
    var timeFilter = 200
    @JvmField
    var sizeFilter = 100
    @JvmField
    var dateFilter = 1
    @JvmField
    var startTime = 0L
    @JvmField
    var endTime = 0L
    @JvmField
    var customStart = 0L
    @JvmField
    var customEnd = 0L
    @JvmField
    var columnCount = 3
    @JvmField
    var spanCount = 3
    @JvmField
    var hiddenCount = 0
    @JvmField
    var pendingDeselect = false
    @JvmField
    var searchInProgress = false
    @JvmField
    var searchJob: Any? = null
    @JvmField
    var loading = false
    @JvmField
    var dialogOpen = false
    @JvmField
    var deleteDialog: FileDeleteDialog? = null
    @JvmField
    var pendingDialog: Dialog? = null
    @JvmField
    var infoDialog: Dialog? = null
    /**
     * True while the list scrolls; when scrolling stops, a set pendingRefresh triggers one reload.
     */
    @JvmField
    var isBusy = false
    @JvmField
    var pendingRefresh = false
    @JvmField
    var isPaused = false
    @JvmField
    var pendingScan = false
    /**
     * Set by onRecoveryProgress and read by openRecoveryFinish, together with recoveryTotal.
     */
    @JvmField
    var recoveredCount = 0
    @JvmField
    var recoveryTotal = 0

    val mediaAdapter: MediaSectionAdapter
        get() = adapter
    val listView: RecyclerView
        get() = recyclerView
    val sortTitleView: TextView
        get() = sortLabel
    val currentSort: Int
        get() = sortIndex

    override fun getLayoutId(): Int = R.layout.activity_media_list_view

    override fun initViews() {
        intent?.let {
            mediaType = it.getIntExtra(AppHelper.decodeText("", ""), 2)
            dirName = it.getStringExtra(AppHelper.decodeText("", ""))
        }
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        headerView = findViewById<View>(R.id.headerView)!!
        checkBox = findViewById<CheckBox>(R.id.checkBox)!!
        // groupCheckBox and checkBox are one view, as are sortAnchor and sortButton.
        groupCheckBox = checkBox
        timeFilterView = findViewById<View>(R.id.timeFilterView)!!
        timeFilterText = findViewById<TextView>(R.id.timeFilterText)!!
        sortButton = findViewById<View>(R.id.sortButton)!!
        sortAnchor = sortButton
        sortLabel = findViewById<TextView>(R.id.sortLabel)!!
        // The label starts at the choice for sortIndex, 0 at first, from the same array SortDialog
        // lists.
        sortLabel.text = resources.getStringArray(R.array.media_sort_choices)[sortIndex]
        loadingView = findViewById<View>(R.id.loadingView)!!
        percolator = findViewById<FilePercolator>(R.id.percolator)!!
        // A missing folder name shows an empty title.
        findViewById<TextView>(R.id.tvTitle)!!.text = dirName ?: ""
        findViewById<View>(R.id.ivBack)!!.setOnClickListener(this)
        findViewById<View>(R.id.recoverButton)!!.setOnClickListener(this)
        findViewById<View>(R.id.deleteButton)!!.setOnClickListener(this)
        timeFilterView.setOnClickListener(this)
        sortButton.setOnClickListener(this)
        // Any change of the check box, checked or cleared, reloads the list.
        checkBox.setOnCheckedChangeListener { _, _ -> reload() }
    }

    override fun loadData() {
        val manager = GridLayoutManager(this, spanCount)
        manager.spanSizeLookup = GridSpanSizeLookup(this, 2)
        recyclerView.layoutManager = manager
        val config = ListConfig()
        // listMode lives in the companion, so every page opened later starts with the last value
        // set.
        config.viewType = listMode
        adapter = MediaSectionAdapter(this, config, mediaType, MediaListCallback(this))
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                // Any state other than idle counts as busy, so both dragging and settling hold the
                // deferred reload back.
                isBusy = newState != RecyclerView.SCROLL_STATE_IDLE
                if (!isBusy && pendingRefresh) {
                    // Cleared before reload, so one scroll stop gives one reload.
                    pendingRefresh = false
                    reload()
                }
            }
        })
        // View.post holds MediaListTask kind 3 until the header is attached and then runs it on
        // the UI thread.
        headerView.post(MediaListTask(this, 3))
        reload()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()
            R.id.timeFilterView -> percolator.showFilter(10, timeFilter, ItemPickerListener(this, 3), false)
            // The sort button goes through ClickDispatcher kind 27 rather than opening SortDialog
            // here.
            R.id.sortButton -> ClickDispatcher(this, 27).onClick(view)
            R.id.recoverButton -> recoverSelected()
            R.id.deleteButton -> deleteSelected()
        }
    }

    // builds the filtered list in the background; the handler then shows it
    fun reload() {
        customStart = startTime
        customEnd = endTime
        showLoading(true)
        AppExecutors.executor.execute(MediaListTask(this, 1))
    }

    fun reloadList() = reload()

    fun reloadMedia() = reload()

    fun prepareReload() {
        // Only mediaItems is cleared; onDismiss calls this just before queuing a reload.
        mediaItems.clear()
    }

    fun loadData2() = reload()

    fun applySearch(path: String) {
        requestStoragePermission(path)
    }

    fun showLoading(show: Boolean) {
        loading = show
        loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun hideLoading() = showLoading(false)

    fun resetSelection() {
        adapter.selectAll(false)
    }

    fun selectFilterView(view: View) {
        resetFilterIcons()
        view.isSelected = true
    }

    fun resetFilterIcons() {
        timeFilterView.isSelected = false
        sortButton.isSelected = false
    }

    fun showConfirmDialog(sort: Int) {
        // Stores the index and marks the sort button; nothing is sorted here.
        sortIndex = sort
        showSortMenu(sortButton)
    }

    fun showSortMenu(anchor: View) {
        onPopupShown(anchor)
    }

    fun onPopupShown(anchor: View) {
        anchor.isSelected = true
    }

    fun onPopupDismissed() {
        sortButton.isSelected = false
    }

    fun dismissSortMenu() {
        onPopupDismissed()
    }

    fun recoverSelected() {
        // Refused while searchInProgress is set, and nothing opens when no ScanResultItem is
        // selected.
        if (searchInProgress) return
        val selected = ArrayList<ScanResultItem>()
        for (item in adapter.getSelectedItems()) {
            // Only ScanResultItem entries are kept; any other selected object is left out of the
            // recovery.
            if (item is ScanResultItem) selected.add(item)
        }
        if (selected.isEmpty()) return
        // Holds the selected count only until the dialog's report overwrites it.
        recoveryTotal = selected.size
        pendingDialog = ScanProgressDialog2(this, selected, this, mediaType)
        AppHelper.showDialogSafely(this, pendingDialog)
    }

    // the copy dialog's report: loaded the files chosen, total those it could not save
    override fun onRecoveryProgress(loaded: Int, total: Int, item: ScanResultItem?) {
        // With loaded 10 and total 3, recoveryTotal becomes 10 and recoveredCount 7, and
        // openRecoveryFinish later sends 10 and 10 - 7 = 3.
        recoveryTotal = loaded
        recoveredCount = loaded - total
        // Closing the dialog and posting DeferredTask kind 7 with the current time run on the UI
        // thread wherever the report came from.
        runOnUiThread {
            AppHelper.dismissDialogSafely(pendingDialog)
            handler.post(DeferredTask(this, System.currentTimeMillis(), 7))
        }
    }

    override fun onRecoveryPaused() {}

    override fun onRecoveryDone() {}

    override fun onLoadFailed() {
        // A failed load only closes the dialog; no finish page opens.
        runOnUiThread { AppHelper.dismissDialogSafely(pendingDialog) }
    }

    fun deleteSelected() {
        // showLoading sets the same loading flag, so a delete is refused while the list loads as
        // well as while another delete runs.
        if (loading) return
        val selected = ArrayList(adapter.getSelectedItems())
        if (selected.isEmpty()) return
        // In this class only showLoading(false) clears it again.
        loading = true
        StorageScanTask(this, selected.size, MediaListCallback(this), 1).execute(selected)
    }

    override fun onItemCount(count: Int) {
        val intent = Intent(this, MediaDeleteFinishActivity::class.java)
        intent.putExtra(AppHelper.decodeText("", ""), count)
        intent.putExtra(AppHelper.decodeText("", ""), mediaType)
        // Request code 104 marks the delete finish page, while the recovery finish page uses 9010.
        startActivityForResult(intent, 104)
    }

    // a file the delete dialog removed leaves the folder's list the rows reload from
    override fun onItemAdded(item: ScanResultItem?) {
        Initializer.getSharedList(mediaType).remove(item)
    }

    override fun onDismiss() {
        dialogOpen = false
        // Clears mediaItems before queuing the reload, so the task starts without the old items.
        prepareReload()
        reload()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (pendingScan) {
            // The flag is cleared first, so a waiting recovery finish page opens on one resume
            // only.
            pendingScan = false
            openRecoveryFinish(this)
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        AppHelper.dismissDialogSafely(deleteDialog)
        AppHelper.dismissDialogSafely(pendingDialog)
        super.onDestroy()
    }

    companion object {
        // the adapter's view type: 0 grid
        @JvmField
        var listMode = 0

        @JvmStatic
        fun applyColumnCount(activity: MediaListViewActivity, count: Int) {
            activity.spanCount = count
            (activity.recyclerView.layoutManager as? GridLayoutManager)?.spanCount = count
            activity.adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun applySort(activity: MediaListViewActivity, sort: Int) {
            activity.sortType = sort
            // The new sortType takes effect only through a full reload.
            activity.reload()
        }

        @JvmStatic
        fun openRecoveryFinish(activity: MediaListViewActivity) {
            val intent = Intent(activity, RecoveryFinishActivity::class.java)
            intent.putExtra(AppHelper.decodeText("", ""), activity.recoveryTotal)
            // The second extra is recoveryTotal minus recoveredCount, the number the dialog
            // reported unsaved.
            intent.putExtra(AppHelper.decodeText("", ""), activity.recoveryTotal - activity.recoveredCount)
            intent.putExtra(AppHelper.decodeText("", ""), activity.mediaType)
            activity.startActivityForResult(intent, 9010)
        }
    }
    /** The sort choices; the chosen one is drawn selected. */
    @JvmField
    val sortMenu = app.files.MediaListFragment.SortIndicator()

    /** The sort choices; the bound one is marked, and a pick sorts the list. */
    val dialog: SortDialog by lazy { SortDialog(this) }

    /** The sort marked when the choices open. */
    val position: Int
        get() = sortIndex

    class SortDialog(private val activity: MediaListViewActivity) : Dialog(activity) {
        private val group = android.widget.RadioGroup(activity)
        /**
         * Button ids are index + 1 since a RadioGroup reports -1 when cleared: id 3 means choice
         * 2, and an id of 0 or below only dismisses.
         */
        private val listener = android.widget.RadioGroup.OnCheckedChangeListener { _, id ->
            if (id > 0) {
                activity.sortType = id - 1
                // sortType is set before SwitchingDelegate gets the same index, and the label
                // takes the chosen button's text.
                SwitchingDelegate(activity, 16).onItemSelected(id - 1)
                activity.sortLabel.text = group.findViewById<android.widget.RadioButton>(id)!!.text
            }
            dismiss()
        }

        init {
            for ((index, label) in activity.resources.getStringArray(R.array.media_sort_choices).withIndex()) {
                val button = android.widget.RadioButton(activity)
                button.id = index + 1
                button.text = label
                button.setOnClickListener { dismiss() } // the marked choice changes nothing, and closes them too
                group.addView(button)
            }
            group.setOnCheckedChangeListener(listener)
            setContentView(group)
        }

        fun bind(position: Int) {
            // The listener is off while the current sort is checked, so binding neither sorts
            // again nor dismisses; bind(2) checks the button with id 3.
            group.setOnCheckedChangeListener(null)
            group.check(position + 1)
            group.setOnCheckedChangeListener(listener)
        }
    }
}
