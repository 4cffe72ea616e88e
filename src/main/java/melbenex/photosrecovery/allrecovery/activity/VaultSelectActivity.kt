/*
 * Shows the vault files of one media type (chosen by an intent extra, default 2) in a refreshable
 * list or grid, and lets the user select files and copy or decrypt them through a dialog. loadData
 * finds the views, picks the title, layout manager and adapter from mediaType, and then starts
 * loadVaultData. loadVaultData shows the full loading screen and launches VaultSelectLoadTask on
 * the main dispatcher. showContent and showEmpty end a load and clear the loading flags so that a
 * refresh can start another. The companion list pendingItems carries the loaded items across a
 * save/restore of the instance state, and showCopyDialog works on the adapter's current selection.
 */
package melbenex.photosrecovery.allrecovery.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.actions.VaultSelectListener
import app.activity.actions.VaultSelectLoadTask
import app.analytics.EventLogger
import ads2.AppHelper
import app.selmevio.GridSpanSizeLookup
import app.dialog.DismissListener
import app.dialog.ErrorCallback
import app.dialog.VaultCopyDialog
import app.dialogs.PanelDialog
import app.filelist2.ViewTask
import app.handlers.AdapterCallback
import app.media.adapter.VaultAlbumAdapter
import app.media.adapter.VaultFileAdapter
import app.media.adapter.VaultSelectAdapter
import app.media.adapter.BaseSelectAdapter
import app.platform2.PlatformBridge
import androidx.appcompat.app.AlertDialog
import app.refresh.LoadingHeader
import app.scan.ScanState
import app.storage.ExitCallback
import app.storage.ScanResultItem
import app.tasks.ForwardingHandler
import app.tasks.TaggedHolder
import app.ui.AppContextHolder
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ads.model.BaseStorageActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.ui.widget.SmartRecyclerView
import melbenex.photosrecovery.allrecovery.view.CircleProgressBar
import melbenex.photosrecovery.allrecovery.view.CustomGridLayoutManager
import melbenex.photosrecovery.allrecovery.view.CustomLinearLayoutManager
import app.vault.VaultFileManager
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class VaultSelectActivity : BaseStorageActivity() {

    companion object {
        /**
         * Intent key read in loadData into mediaType; when the extra or the intent is missing,
         * mediaType stays 2.
         */
        @JvmField
        val EXTRA_MODE: String = AppHelper.decodeText("", "")

        // Loaded items carried over a save/restore of the instance state
        @JvmField
        val pendingItems = ArrayList<Any>()

        /**
         * Copies or decrypts the adapter's selected items, skipping any that are not
         * ScanResultItem. The target folder under downloads follows mediaType: 1 videos, 2 photos,
         * 3 audios, 8 documents. Any other type gives no folder, so the dialog gets an empty path.
         * The delete icon passes isDecrypt false and the recover icon passes true.
         */
        @JvmStatic
        fun showCopyDialog(activity: VaultSelectActivity, isDecrypt: Boolean) {
            val items = activity.adapter?.getSelectedItems()
                ?.mapNotNull { it as? ScanResultItem }
                ?.toList() ?: emptyList()
            // Returns before creating a second dialog while one is already on screen, so repeated
            // taps do not stack dialogs.
            if (activity.copyDialog?.isShowing == true) return
            val mode = activity.mediaType
            val dir = when (mode) {
                1 -> VaultFileManager.ensureDownloadSubDir(
                    AppContextHolder.getAppContext(),
                    VaultFileManager.videosDirName
                )

                2 -> VaultFileManager.ensureDownloadSubDir(
                    AppContextHolder.getAppContext(),
                    VaultFileManager.photosDirName
                )

                3 -> VaultFileManager.ensureDownloadSubDir(
                    AppContextHolder.getAppContext(),
                    VaultFileManager.audiosDirName
                )

                8 -> VaultFileManager.ensureDownloadSubDir(
                    AppContextHolder.getAppContext(),
                    VaultFileManager.documentsDirName
                )

                else -> null
            }
            val dialog = VaultCopyDialog(
                activity,
                mode,
                items,
                dir?.absolutePath ?: "",
                isDecrypt,
                ForwardingHandler(activity, 27),
            )
            // Kept on the activity so that the showing check above sees it on the next call.
            activity.copyDialog = dialog
            dialog.setOnDismissListener(DismissListener(activity, 3))
            AppHelper.showDialogSafely(activity, activity.copyDialog)
        }
    }

    /**
     * Type code used throughout: 1 video, 3 music, 8 documents, and 2 or any other value photos.
     */
    var mediaType = 2
    /**
     * Saved and restored with the instance state, passed to panel.refreshItem and adapter.setList,
     * and logged by loadData on a fresh start.
     */
    var pageSize = 40
    /**
     * On restore, it receives pendingItems and a copy of it goes to the adapter; on save, it is
     * copied back into pendingItems.
     */
    val selectedItems = ArrayList<Any>()

    /**
     * Cleared when the activity is restored or after the first showContent, so the per-type event
     * in showContent is logged at most once per activity.
     */
    var firstLaunch = true
    @JvmField
    var recyclerView: SmartRecyclerView? = null
    @JvmField
    var adapter: BaseSelectAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var isSelecting = false

    var emptyView: View? = null
    var confirmButton: TextView? = null
    var refreshLayout: SmartRefreshLayout? = null
    @JvmField
    var contentLayout: ConstraintLayout? = null
    var statusIcon: AppCompatImageView? = null
    @JvmField
    var progressBar: CircleProgressBar? = null
    var statusText: TextView? = null
    var subText: TextView? = null
    var footer: LinearLayout? = null

    var isLoading = false
    /**
     * Set by loadVaultData and cleared only by showContent or showEmpty. While it is true,
     * loadVaultData and showLoading return at once.
     */
    var loadStarted = false
    var iconView: ImageView? = null
    @JvmField
    var actionButton: TextView? = null

    var panel: PanelDialog? = null
    var waitDialog: AlertDialog? = null
    var loadJob: Job? = null
    /**
     * Set each time the full loading screen appears in showLoading.
     */
    var startTime = 0L
    var lastTime = 0L
    var copyDialog: VaultCopyDialog? = null


    final override fun getLayoutId(): Int = R.layout.activity_vault_item

    override fun initViews() {}

    /**
     * Makes the navigation bar transparent only on devices that have one, and uses a dark
     * status-bar font only when night mode is off.
     */
    final override fun setupImmersionBar(immersionBar: ImmersionBar?) {
        if (ImmersionBar.hasNavigationBar(this) && immersionBar != null) {
            immersionBar.transparentNavigationBar()
        }
        if (immersionBar != null) {
            immersionBar.titleBar(R.id.top_toolbar)
            immersionBar.navigationBarColor(R.color.bg_color)
            immersionBar.fullScreen(true)
            immersionBar.statusBarDarkFont(!nightMode)
            immersionBar.init()
        }
    }

    /**
     * The saved flag records whether the loading screen was visible, and it defaults to true. If a
     * load was in progress, or no items are pending, a fresh load starts. Otherwise the pending
     * items are shown again without reloading.
     */
    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val keepSelection =
            savedInstanceState.getBoolean(AppHelper.decodeText("", ""), true)
        pageSize =
            savedInstanceState.getInt(AppHelper.decodeText("", ""), pageSize)
        panel?.refreshItem(pageSize)
        if (keepSelection || pendingItems.isEmpty()) {
            loadVaultData()
        } else {
            // Blocks loadVaultData, for example from a refresh, until showContent or showEmpty
            // clears it.
            loadStarted = true
            selectedItems.clear()
            selectedItems.addAll(pendingItems)
            pendingItems.clear()
            // A new list is passed so that the adapter does not share selectedItems.
            adapter?.setList(ArrayList(selectedItems), pageSize)
        }
    }

    /**
     * pendingItems lives in the companion object, not in the Bundle, so its contents outlast the
     * activity only while the process is alive.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(AppHelper.decodeText("", ""), pageSize)
        outState.putBoolean(
            AppHelper.decodeText("", ""),
            contentLayout?.visibility == View.VISIBLE
        )
        pendingItems.clear()
        pendingItems.addAll(selectedItems)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is always enabled, so every back press goes through handleBack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBack()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        AppHelper.dismissSafely(panel)
    }

    /**
     * mediaType must be read before the title, layout manager and adapter, because each of them
     * branches on it. On a restore, the load is left to onRestoreInstanceState, so loadVaultData
     * runs only on a fresh start.
     */
    final override fun loadData() {
        if (restored) {
            firstLaunch = false
        } else {
            EventLogger.logWithSuffix(pageSize, this)
        }

        mediaType = intent?.getIntExtra(EXTRA_MODE, 2) ?: 2
        actionButton = findViewById(R.id.f_file_icon)
        actionButton?.setOnClickListener {
            panel?.show()
        }
        refreshLayout = findViewById<View>(R.id.refreshLayout) as? SmartRefreshLayout
        refreshLayout?.let {
            val header = LoadingHeader(this)
            header.setGravity(Gravity.CENTER_HORIZONTAL)
            try {
                header.iconView = LayoutInflater.from(this)
                    .inflate(R.layout.file_recovery_loading_view, header)
                    .findViewById(R.id.iv_refresh)
                // The refresh icon turns 0 to 360 degrees once per second, and a repeat count of
                // -1 makes it repeat without end.
                header.rotateAnimator = ObjectAnimator.ofFloat(
                    header.iconView,
                    AppHelper.decodeText("", ""),
                    0.0f,
                    360.0f
                ).setDuration(1000L)
                header.rotateAnimator?.repeatCount = -1
            } catch (e: Exception) {
                // If inflation fails, the header is still installed, but without an icon or
                // animator.
                e.printStackTrace()
            }
            it.setRefreshHeader(header)
        }
        // Pull-to-refresh only. Both the refresh gesture and the panel report to a
        // VaultSelectListener.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener(VaultSelectListener(this))
        val deleteIcon = findViewById<ImageView>(R.id.f_delete_icon)
        deleteIcon?.setOnClickListener {
            showCopyDialog(this@VaultSelectActivity, false)
        }
        // Any type other than 1, 3 or 8 gets the photos title, which matches the default type 2.
        findViewById<TextView>(R.id.tw_title_vf)?.let { title ->
            title.text = when (mediaType) {
                1 -> {
                    AppContextHolder.getAppString(R.string.vaultVideos)
                }

                3 -> {
                    AppContextHolder.getAppString(R.string.vaultMusic)
                }

                8 -> {
                    AppContextHolder.getAppString(R.string.vaultDocuments)
                }

                else -> {
                    AppContextHolder.getAppString(R.string.vaultPhotos)
                }
            }
        }

        val panelDialog = PanelDialog(this, 2)
        panelDialog.listener = VaultSelectListener(this)
        panel = panelDialog

        iconView = findViewById(R.id.f_recover_icon)
        iconView?.setOnClickListener {
            showCopyDialog(this@VaultSelectActivity, true)
        }
        // Only the first selected item is passed to onItemPicked.
        confirmButton = findViewById(R.id.row_parent)
        confirmButton?.setOnClickListener {
            val items = adapter?.getSelectedItems()
            if (!items.isNullOrEmpty()) {
                onItemPicked(items[0] as? ScanResultItem)
            }
        }
        // Runs before the adapter exists, so the count is 0 and the button starts disabled,
        // showing the text for zero.
        updateCountText()
        footer = findViewById(R.id.line_parent)
        emptyView = findViewById(R.id.ll_r)
        recyclerView = findViewById<SmartRecyclerView>(R.id.rl_r)
        contentLayout = findViewById(R.id.mt)
        statusIcon = findViewById(R.id.iv_file_type)
        progressBar = findViewById(R.id.rl_item)
        statusText = findViewById(R.id.tw_title_not_available)
        subText = findViewById(R.id.text_file_size)

        layoutManager = createLayoutManager()

        // Only the photo and video grid gets a span lookup. Its 3 matches the three columns of
        // createLayoutManager.
        if (layoutManager is GridLayoutManager) {
            (layoutManager as GridLayoutManager).spanSizeLookup = GridSpanSizeLookup(
                this, 3
            )
        }
        recyclerView?.setLayoutManager(layoutManager)
        // Music uses the album adapter in audio mode, documents use the file adapter, and every
        // other type uses VaultSelectAdapter, which also receives mediaType.
        adapter = when (mediaType) {
            3 -> {
                VaultAlbumAdapter(this, TaggedHolder(this, 26)).apply {
                    audioMode = true
                }
            }

            8 -> {
                VaultFileAdapter(
                    this,
                    PlatformBridge(21)
                )
            }

            else -> {
                VaultSelectAdapter(
                    mediaType,
                    this,
                    PlatformBridge(21)
                )
            }
        }
        adapter?.listener = AdapterCallback(this, 26)
        recyclerView?.setAdapter(adapter)
        recyclerView?.addOnScrollListener(
            ViewTask(
                this,
                7
            )
        )
        if (!restored) {
            loadVaultData()
        }
    }

    // Photos and videos use a three-column grid, music and documents a plain list
    private fun createLayoutManager(): LinearLayoutManager {
        return when (mediaType) {
            3, 8 -> {
                CustomLinearLayoutManager()
            }

            else -> {
                // Vertical scrolling is reported as always possible, whatever the base manager
                // would say.
                object : CustomGridLayoutManager(3) {
                    override fun canScrollVertically(): Boolean {
                        return true
                    }
                }
            }
        }
    }

    open fun onItemPicked(item: ScanResultItem?) {}

    open fun onItemsLoaded(items: List<Any>?) {}

    /**
     * showLoading runs before loadStarted is set, because showLoading returns early once the flag
     * is true. A second call before showContent or showEmpty does nothing.
     */
    fun loadVaultData() {
        if (loadStarted) {
            return
        }
        showLoading(false)
        loadStarted = true
        // lifecycleScope cancels the task when the activity is destroyed. ErrorCallback is added
        // to the coroutine's context.
        lifecycleScope.launch(
            Dispatchers.Main + ErrorCallback(this),
        ) { VaultSelectLoadTask(this@VaultSelectActivity)() }
    }

    /**
     * Dismisses the exit dialog, shows the list and its buttons, hides the empty and loading
     * views, and re-enables refresh. It then clears both flags so that the next refresh can load.
     */
    fun showContent() {
        AppHelper.dismissSafely(waitDialog)
        recyclerView?.setVisibility(View.VISIBLE)
        actionButton?.setVisibility(View.VISIBLE)
        iconView?.setVisibility(View.VISIBLE)
        emptyView?.setVisibility(View.GONE)
        confirmButton?.setVisibility(View.VISIBLE)
        refreshLayout?.finishRefresh()
        refreshLayout?.setEnableRefresh(true)
        isLoading = false
        loadStarted = false
        footer?.setVisibility(View.GONE)
        contentLayout?.setVisibility(View.GONE)
        if (firstLaunch) {
            firstLaunch = false
            val mode = mediaType
            val eventKey = AppHelper.decodeText("", "")
            // Each branch returns after logging, so exactly one event is logged for types 1, 2, 3
            // and 8, and none for other types.
            if (2 == mode) {
                EventLogger.logKeyed(this, eventKey, eventKey + AppHelper.decodeText("", ""))
                return
            }
            if (1 == mode) {
                EventLogger.logKeyed(this, eventKey, eventKey + AppHelper.decodeText("", ""))
                return
            }
            if (3 == mode) {
                EventLogger.logKeyed(this, eventKey, eventKey + AppHelper.decodeText("", ""))
                return
            }
            if (8 == mode) {
                EventLogger.logKeyed(this, eventKey, eventKey + AppHelper.decodeText("", ""))
            }
        }
    }

    /**
     * The same reset as showContent, except that the empty view is shown and the list and its
     * buttons are hidden. It logs nothing.
     */
    fun showEmpty() {
        AppHelper.dismissSafely(waitDialog)
        recyclerView?.setVisibility(View.GONE)
        emptyView?.setVisibility(View.VISIBLE)
        actionButton?.setVisibility(View.GONE)
        iconView?.setVisibility(View.GONE)
        confirmButton?.setVisibility(View.GONE)
        refreshLayout?.finishRefresh()
        refreshLayout?.setEnableRefresh(true)
        isLoading = false
        loadStarted = false
        footer?.setVisibility(View.GONE)
        contentLayout?.setVisibility(View.GONE)
    }

    /**
     * With isLoadMore true, only the footer appears. With false, the full loading screen appears:
     * an icon chosen by type, progress reset to 0 of 100, the cancel flag cleared, and a status
     * text that falls back to empty if building it throws. loadVaultData always passes false.
     */
    fun showLoading(isLoadMore: Boolean) {
        if (isLoading || loadStarted) {
            return
        }
        recyclerView?.setVisibility(View.GONE)
        actionButton?.setVisibility(View.GONE)
        iconView?.setVisibility(View.GONE)
        emptyView?.setVisibility(View.GONE)
        confirmButton?.setVisibility(View.GONE)
        refreshLayout?.setEnableRefresh(false)
        if (isLoadMore) {
            footer?.setVisibility(View.VISIBLE)
            contentLayout?.setVisibility(View.GONE)
        } else {
            EventLogger.logKeyed(this, AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
            startTime = System.currentTimeMillis()
            contentLayout?.setVisibility(View.VISIBLE)
            statusIcon?.setImageResource(
                when (mediaType) {
                    1 -> R.mipmap.video_scanning
                    3 -> R.mipmap.music_scanning
                    8 -> R.mipmap.doc_scanning
                    else -> R.mipmap.image_scanning
                }
            )
            progressBar?.max = 100
            progressBar?.progress = 0
            ScanState.cancelled = false
            statusText?.text = try {
                AppHelper.getScanningText(this@VaultSelectActivity, 0, mediaType)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            subText?.text = ""
            footer?.setVisibility(View.GONE)
        }
    }

    /**
     * The text is set in both branches, and the button is enabled only for a count above 0. For
     * example, 3 selected items enable it with the someSelected text filled with "3".
     */
    fun updateCountText() {
        val count = adapter?.getSelectedItems()?.size ?: 0
        if (count > 0) {
            confirmButton?.isEnabled = true
            confirmButton?.text = formatCount(count)
        } else {
            confirmButton?.isEnabled = false
            confirmButton?.text = formatCount(count)
        }
    }

    fun formatCount(count: Int): String {
        return this@VaultSelectActivity.getString(
            R.string.someSelected,
            count.toString()
        )
    }

    /**
     * While the loading screen is visible, back does not finish the activity. It opens a dialog
     * whose result goes to ExitCallback, unless that dialog is already showing or the activity is
     * going away. In every other state, back finishes the activity.
     */
    fun handleBack() {
        if (contentLayout?.visibility == View.VISIBLE) {
            if (waitDialog?.isShowing == true) {
                return
            }
            if (AppHelper.isActivityGone(
                    this@VaultSelectActivity
                )
            ) {
                return
            }
            waitDialog =
                com.bumptech.glide.d_2.r(
                    this@VaultSelectActivity,
                    -1, mediaType,
                    ExitCallback(this, 28)
                )
            return
        }
        finish()
    }

    /** The adapter has toggled the item; the picked item and the count follow it. */
    fun toggleSelection(item: ScanResultItem) {
        onItemPicked(item)
        updateCountText()
    }

    // An audio page shows a picked file in its mini player; the other pages have none.
    open fun showPlayerForItem(item: app.storage.ScanResultItem) {}

    // After a load, an audio page finds the file still playing among the items.
    open fun restorePlayback(items: List<app.storage.ScanResultItem>) {}

    // The load task failed: show the empty page
    fun onTaskFailed() {
        showEmpty()
    }
}
