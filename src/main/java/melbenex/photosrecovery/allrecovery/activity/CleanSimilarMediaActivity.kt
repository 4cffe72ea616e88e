/*
 * Groups from BackupHolder.backups become lists of ScanResultItem in groupMap;
 * CleanSimilarMediaScanTask refreshes on the shared executor, and onScanFinished copies
 * pendingItems into items and recomputes the picks in selectedItems against the select switch.
 * Cleaning deletes the picked files on the executor, drops them from every group, stores the count
 * and size, and posts DeferredTask kind 6. openRecoveryFinish hands groupMap on, opens the finish
 * page with those totals and reloads with force.
 */
package melbenex.photosrecovery.allrecovery.activity

import ads.model.BaseStorageActivity
import ads2.AppHelper
import ads2.ItemCollection
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.actions.CleanSimilarMediaCheckListener
import app.activity.actions.CleanSimilarMediaScanTask
import app.cleanup.AppExecutors
import app.cleanup.BackupHolder
import app.datepicker.DeferredTask
import app.dialog.MessageHandler
import app.dialogs.ScanProgressDialog
import app.media.adapter.SimilarMediaAdapter
import app.selmevio.GridSpanSizeLookup
import app.selmevio.ItemPickerListener
import app.storage.ScanResultItem
import com.android.lib.libbase.zjview.CustomRoundImageView
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.view.CustomGridLayoutManager
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator
import java.io.File

/**
 * Groups of similar photos from the duplicate scan: time and size filters, select all but the
 * best of each group, clean the selected ones.
 */
class CleanSimilarMediaActivity : BaseStorageActivity(), View.OnClickListener {
    @JvmField
    val handler = MessageHandler(this, 15)
    lateinit var adapter: SimilarMediaAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var headerView: View
    lateinit var selectedCount: TextView
    lateinit var selectSwitch: CompoundButton
    lateinit var timeFilterView: View
    lateinit var timeFilterText: TextView
    lateinit var timeFilterIcon: ImageView
    lateinit var sizeFilterIcon: ImageView
    lateinit var typeFilterIcon: ImageView
    lateinit var filterBackground: CustomRoundImageView
    lateinit var firstIndicator: ImageView
    lateinit var secondIndicator: ImageView
    lateinit var thirdIndicator: ImageView
    lateinit var filterLabel: TextView
    lateinit var cleanButton: TextView
    lateinit var loadingView: View
    lateinit var percolator: FilePercolator
    /**
     * items holds what the page counts and picks from after a scan, while pendingItems is the
     * scan's output until onScanFinished copies it across.
     */
    @JvmField
    val items = ArrayList<ScanResultItem>()
    @JvmField
    val newItems = ArrayList<ScanResultItem>()
    @JvmField
    val pendingItems = ArrayList<ScanResultItem>()
    /** The list the scan task fills and the page shows: the same list as [pendingItems]. */
    @JvmField
    val resultItems = pendingItems
    @JvmField
    val groupItems = ArrayList<ScanResultItem>()
    /**
     * Keyed by each backup group's key with one item per path; cleanSelected removes deleted items
     * from these lists and openRecoveryFinish hands the whole map on.
     */
    @JvmField
    val groupMap = HashMap<Any, ArrayList<ScanResultItem>>()
    @JvmField
    val groupedResults = LinkedHashMap<ScanResultItem, ArrayList<ScanResultItem>>()
    @JvmField
    val resultMap = LinkedHashMap<ScanResultItem, ArrayList<ScanResultItem>>()
    /**
     * Picks are kept apart from the items, and updateCounter and cleanSelected use only adapter
     * rows that are in here and not marked selected.
     */
    @JvmField
    val selectedItems = ItemCollection()
    @JvmField
    val storedItems = ItemCollection()
    @JvmField
    var progressDialog: ScanProgressDialog? = null
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var mode = 4
    @JvmField
    var spanCount = 3
    @JvmField
    var timeFilter = 200
    @JvmField
    var sizeFilter = 1
    @JvmField
    var selectedType = 0
    @JvmField
    var startTime = 0L
    @JvmField
    var endTime = 0L
    @JvmField
    var customStart = 0L
    @JvmField
    var customEnd = 0L
    @JvmField
    var dialogShowing = false
    @JvmField
    var isPaused = false
    @JvmField
    var pendingScan = false
    @JvmField
    var saving = false
    @JvmField
    var pendingFinish = false
    @JvmField
    var needsRefresh = false
    @JvmField
    var cleanedCount = 0
    @JvmField
    var cleanedSize = 0L

    lateinit var mediaAdapter: SimilarMediaAdapter

    override fun getLayoutId(): Int = R.layout.activity_clean_similar_media

    override fun initViews() {
        // A missing intent or extra leaves mode at 4.
        mode = intent?.getIntExtra(AppHelper.decodeText("", ""), 4) ?: 4
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        headerView = findViewById<View>(R.id.headerView)!!
        selectedCount = findViewById<TextView>(R.id.selectedCount)!!
        selectSwitch = findViewById<CompoundButton>(R.id.selectSwitch)!!
        timeFilterView = findViewById<View>(R.id.timeFilterView)!!
        timeFilterText = findViewById<TextView>(R.id.timeFilterText)!!
        timeFilterIcon = findViewById<ImageView>(R.id.timeFilterIcon)!!
        sizeFilterIcon = findViewById<ImageView>(R.id.sizeFilterIcon)!!
        typeFilterIcon = findViewById<ImageView>(R.id.typeFilterIcon)!!
        filterBackground = findViewById<CustomRoundImageView>(R.id.filterBackground)!!
        firstIndicator = findViewById<ImageView>(R.id.firstIndicator)!!
        secondIndicator = findViewById<ImageView>(R.id.secondIndicator)!!
        thirdIndicator = findViewById<ImageView>(R.id.thirdIndicator)!!
        filterLabel = findViewById<TextView>(R.id.filterLabel)!!
        cleanButton = findViewById<TextView>(R.id.cleanButton)!!
        loadingView = findViewById<View>(R.id.loadingView)!!
        percolator = findViewById<FilePercolator>(R.id.percolator)!!
        findViewById<View>(R.id.ivBack)!!.setOnClickListener(this)
        cleanButton.setOnClickListener(this)
        timeFilterView.setOnClickListener(this)
        selectSwitch.setOnCheckedChangeListener(CleanSimilarMediaCheckListener(this))
    }

    override fun loadData() {
        val manager = CustomGridLayoutManager(this, spanCount)
        manager.spanSizeLookup = GridSpanSizeLookup(this, 1)
        recyclerView.layoutManager = manager
        adapter = SimilarMediaAdapter(this, manager, this)
        adapter.groupedItems = resultMap
        adapter.selectedItems = selectedItems
        mediaAdapter = adapter
        recyclerView.adapter = adapter
        // the groups of the background similar-photo scan; the size shows from createdTime
        for ((key, paths) in BackupHolder.backups) {
            // Each path becomes an item with the group key as thumbnailPath, the file length in
            // createdTime and its last-modified time; a missing file gives 0 for both, as File
            // returns.
            groupMap[key] = paths.mapTo(ArrayList()) { path ->
                val file = File(path)
                ScanResultItem().apply {
                    this.path = path
                    name = file.name
                    thumbnailPath = key
                    createdTime = file.length()
                    modifiedTime = file.lastModified()
                }
            }
        }
        // The first load has no delay and no force; openRecoveryFinish later reloads with force
        // set.
        reload(0L, false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()
            // The time picker opens with code 10 and the current timeFilter, and
            // ItemPickerListener kind 2 receives the pick.
            R.id.timeFilterView -> percolator.showFilter(10, timeFilter, ItemPickerListener(this, 2), false)
            R.id.cleanButton -> cleanSelected()
        }
    }

    fun reload(delayMillis: Long, force: Boolean) {
        // Copies the current range into customStart and customEnd before the task is queued, and
        // the loading view stays up until setLoading(false).
        customStart = startTime
        customEnd = endTime
        showLoading(true)
        AppExecutors.executor.execute(CleanSimilarMediaScanTask(this, delayMillis, force))
    }

    fun loadDelayed(delayMillis: Long, force: Boolean) = reload(delayMillis, force)

    fun loadData2() = reload(0L, true)

    fun setLoading(show: Boolean) {
        loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showLoading(show: Boolean) = setLoading(show)

    // the scan task marks each item: the first of a group stays, the others are picked
    fun updateSelection(item: ScanResultItem, inRange: Boolean) {
        // An item is picked only if it is in range, not hidden and the switch is on; failing any
        // of these removes it, so re-running with the switch off clears every pick.
        if (inRange && !item.isHidden && selectSwitch.isChecked) selectedItems.add(item) else selectedItems.remove(item)
    }

    fun updateSelectionState() {
        for (item in items) {
            // Items with selected set are never added here, so the switch cannot pick them.
            if (!item.selected) updateSelection(item, true)
        }
        adapter.notifyDataSetChanged()
        updateCounter()
    }

    fun refreshSelection() = updateCounter()

    fun updateCounter() {
        var count = 0
        // Counts adapter rows, not items: 5 rows, one with selected set and three of the other
        // four in selectedItems, show 3 and enable the clean button; 0 disables it.
        for (item in adapter.items) {
            if (!item.selected && selectedItems.contains(item)) count++
        }
        selectedCount.text = count.toString()
        cleanButton.isEnabled = count > 0
    }

    fun updateViewState(empty: Boolean) {
        recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    fun refreshTitle() = updateCounter()

    fun onScanFinished() {
        // items is replaced whole from pendingItems, then the picks are recomputed and the list
        // hides when empty.
        items.clear()
        items.addAll(pendingItems)
        updateSelectionState()
        updateViewState(items.isEmpty())
    }

    fun onListRefreshed() = onScanFinished()

    fun resetSelection() {
        // Drops only the picks of the items now shown; picks of items no longer in items stay.
        selectedItems.removeItems(items)
    }

    fun selectFilterView(view: View) {
        resetFilterIcons()
        view.isSelected = true
    }

    fun resetFilterIcons() {
        timeFilterView.isSelected = false
    }

    fun onFilterClosed() = resetFilterIcons()

    // deletes the picked photos off the main thread, then opens the finish page
    fun cleanSelected() {
        // saving is set before the executor starts and cleared at the end of its run, so a second
        // clean meanwhile returns here.
        if (saving) return
        val picked = ArrayList<ScanResultItem>()
        for (item in adapter.items) {
            // Null paths are left out here, which is why the background loop can use !! on them.
            if (!item.selected && selectedItems.contains(item) && item.path != null) picked.add(item)
        }
        if (picked.isEmpty()) return
        saving = true
        val start = System.currentTimeMillis()
        AppExecutors.executor.execute {
            var count = 0
            var size = 0L
            for (item in picked) {
                val file = File(item.path!!)
                // Length is read before delete, since a deleted file reports 0, and only files
                // delete succeeds on count: picks of 2 MB, 1 MB and 500 KB with the last failing
                // give 2 files and 3 MB.
                val length = file.length()
                if (file.delete()) {
                    count++
                    size += length
                }
            }
            // Every group loses the items equal to a picked one, failed deletes included, before
            // the map is handed on.
            for (group in groupMap.values) group.removeAll(picked.toSet())
            cleanedCount = count
            cleanedSize = size
            saving = false
            // Posted only after cleanedCount and cleanedSize are stored, with the start time, so
            // the task sees the final totals.
            handler.post(DeferredTask(this, start, 6))
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (pendingScan) {
            // The flag is cleared before the finish page opens, so it opens once per request.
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
        AppHelper.dismissDialogSafely(dialog)
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 9010

        @JvmStatic
        fun applySpanCount(activity: CleanSimilarMediaActivity, count: Int) {
            activity.spanCount = count
            (activity.recyclerView.layoutManager as? CustomGridLayoutManager)?.spanCount = count
            activity.adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun finishWithResult(activity: CleanSimilarMediaActivity) {
            activity.setResult(RESULT_OK)
            activity.finish()
        }

        @JvmStatic
        fun openRecoveryFinish(activity: CleanSimilarMediaActivity) {
            similar.SimilarMediaManager.similarGroups = activity.groupMap
            val intent = Intent(activity, CleanSimilarMediaFinishActivity::class.java)
            intent.putExtra(AppHelper.decodeText("", ""), activity.cleanedCount)
            intent.putExtra(AppHelper.decodeText("", ""), activity.cleanedSize)
            // Right after starting the finish page the list reloads with force, with REQUEST_CODE
            // 9010 marking the result.
            activity.startActivityForResult(intent, REQUEST_CODE)
            activity.reload(0L, true)
        }
    }
}
