/*
 * Shows the folder groups found by one scan type as a list with a summary header and a banner ad,
 * and opens a detail screen for the group the user taps. The scan type comes from the launching
 * intent or from saved state. It keys almost everything here: the empty-category check, the ad
 * provider name (keyPrefix plus type), the shared item list, event names and summary labels.
 * onCreate restores the type and registers with ResultBroadcaster and SummaryHolder, and onDestroy
 * undoes each registration. initViews binds the views that loadData and the other handlers use.
 * Scan callbacks for the same type prune groups or refresh the summary on the UI thread.
 */
package app.selmevio

import ads.display.NamedProviderController
import ads.model.BaseStorageActivity
import ads.model.Initializer
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads2.AppHelper.dismissDialogSafely
import ads2.AppHelper.isActivityGone
import ads2.ClickGuard
import ads2.ExecutorShutdown
import ads2.ScanTypeResolver.resolveType
import app.ads.callbacks.AdCallbackRouter
import app.ads.callbacks.ResultControlChecker
import app.analytics.EventLogger
import app.analytics.FeatureGate.checkFlag
import app.analytics.FeatureGate.isAutoCleanEnabled
import app.analytics.FeatureGate.isDuplicateCheckEnabled
import app.callback.CallbackHandler
import app.cleanup.ScanListener
import app.cleanup.ScanStateListener
import app.cleanup.SummaryHolder
import android.app.Dialog
import app.config.RemoteConfig
import ads2.AppHelper.isDeviceLocked
import app.dispatch.DispatchRunnable
import groups.DirGroup
import app.identity.AdConfig2
import app.integrity.IntegrityChecker
import app.list.BaseListAdapter
import app.listeners.ResultBroadcaster
import app.result.ResultListener
import app.scan2.ResultNavigator
import app.text.TextDecoder.decodeText
import app.theme.UiStyleConfig
import app.ui.support.ActivityTracker.getTopActivity
import app.util.ListUtils
import app.work.openPermissionSettings
import app.storage.ScanResultItem
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.view.ScanFinishedView
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Subclasses supply the title, the adapter, the detail intent and the items list. The lifecycle
 * overrides here are final, so subclasses cannot change the order of steps.
 */
abstract class BaseScanResultActivity : BaseStorageActivity(), View.OnClickListener, ScanStateListener, ScanListener, ResultListener {

    lateinit var loadingLayout: LinearLayout
    lateinit var backButton: ImageView
    lateinit var titleView: TextView
    lateinit var progressLayout: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: BaseListAdapter
    @JvmField
    var scanType: Int = 0
    @JvmField
    var skipped: Boolean = false
    @JvmField
    var pendingDialog: Dialog? = null
    lateinit var scanFinishedView: ScanFinishedView

    /**
     * Separate from groups: onSetupComplete scans this list, while clicks and the summary use
     * groups.
     */
    abstract val items: ArrayList<DirGroup>

    @JvmField
    val keyPrefix : String = decodeText("", "")
    @JvmField
    val groups: ArrayList<DirGroup> = ArrayList()
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    abstract fun getTitleText(): String
    abstract fun createAdapter(): BaseListAdapter
    abstract fun createResultIntent(): Intent

    final override fun initViews() {
        val intent: Intent? = intent
        intent?.let {
            // With no intent, scanType keeps its restored or default value.
            scanType = it.getIntExtra(decodeText("", ""), 2)
        }

        skipped = ResultNavigator.isCategoryEmpty(scanType)
        // Returning here leaves every lateinit view unassigned.
        if (skipped) return

        loadingLayout = findViewById<LinearLayout>(R.id.mLoadingLayout)!!
        backButton = findViewById<ImageView>(R.id.ivBack)!!
        titleView = findViewById<TextView>(R.id.tvTitle)!!
        scanFinishedView = findViewById<ScanFinishedView>(R.id.scanFinish)!!

        recyclerView = findViewById<RecyclerView>(R.id.recyclerview)!!
        // The list stays hidden while the progress layout shows.
        recyclerView.visibility = View.INVISIBLE

        progressLayout = findViewById<LinearLayout>(R.id.layoutProgress)!!
        progressLayout.visibility = View.VISIBLE

        if (!isActivityGone(this)) {
            // Work is queued only while the activity is still alive.
            executor.execute(UiUpdateRunnable(this, 0))
        }
    }

    final override fun getLayoutId(): Int = R.layout.activity_scan_result

    final override fun loadData() {
        if (skipped) return

        // Needs recyclerView and backButton, which initViews binds, so it runs only when not
        // skipped.
        adapter = createAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        backButton.setOnClickListener(this)
        titleView.text = getTitleText()
    }

    final override fun onSetupComplete() {
        val scanType = this.scanType
        val pendingEventName = EventLogger.buildEventName(scanType, decodeText("", ""))

        pendingEventName?.let {
            // Nothing is logged when the event name is null or empty.
            if (!TextUtils.isEmpty(it)) {
                val eventKey = EventLogger.eventNameFor(scanType)
                com.bumptech.glide.d_2.p(this, eventKey, it, it)
            }
        }

        // Iterates a copy, so changes to items made elsewhere cannot break the loop. Only the
        // first type-3 group is checked: it logs an event if that group has items, and returns
        // either way.
        for (dirGroup in ArrayList(items)) {
            if (dirGroup != null && dirGroup.type == 3) {
                if (ListUtils.isNotEmpty(dirGroup.items)) {
                    val scanTypeAgain = this.scanType
                    val eventName = EventLogger.buildEventName(scanTypeAgain, decodeText("", ""))

                    eventName?.let {
                        if (!TextUtils.isEmpty(it)) {
                            EventLogger.logIfValid(this, EventLogger.eventNameFor(scanTypeAgain), it, it)
                        }
                    }
                }
                return
            }
        }
    }

    final override fun observeScanTask() {
        // The callback router is attached before the banner request, under the same provider name.
        NamedProviderController.withName(keyPrefix + scanType).forwardCallback(AdCallbackRouter(this, 3))
        NamedProviderController.withName(keyPrefix + scanType).showBannerDefault(this, loadingLayout)
    }

    fun openItem(position: Int) {
        // The key mixes this activity's hash with the row, so quick repeat taps on one row are
        // dropped while other rows are handled as separate keys.
        if (ClickGuard.isRapidClick(hashCode() + position)) return

        val currentItems = this.groups
        // An out-of-range position or disabled result clicks fall through to the ad check at the
        // end, without opening anything.
        if (position < currentItems.size) {
            if (!ResultControlChecker.getInstance().isResultClickDisabled) {
                val dirGroup = currentItems[position]
                val groupItems = dirGroup.items
                val sharedList = Initializer.getSharedList(scanType)
                // The shared list for this scan type is cleared before filling, so it holds only
                // the tapped group's items.
                sharedList.clear()
                sharedList.addAll(groupItems)

                val scanType = this.scanType
                val groupKind = dirGroup.type
                // Group types 0 to 3 each choose an event; any other type logs nothing.
                val pendingEventName = if (groupKind == 0) {
                    EventLogger.buildEventName(scanType, decodeText("", ""))
                } else if (groupKind == 1) {
                    EventLogger.buildEventName(scanType, decodeText("", ""))
                } else if (groupKind == 2) {
                    EventLogger.buildEventName(scanType, decodeText("", ""))
                } else if (groupKind == 3) {
                    EventLogger.buildEventName(scanType, decodeText("", ""))
                } else {
                    null
                }

                pendingEventName?.let {
                    if (!TextUtils.isEmpty(it)) {
                        val eventKey = EventLogger.eventNameFor(scanType)
                        com.bumptech.glide.d_2.p(this, eventKey, it, it)
                        com.bumptech.glide.c_2.p(this, decodeText("", ""))
                    }
                }

                val intent = createResultIntent()
                intent.putExtra(decodeText("", ""), this.scanType)
                intent.putExtra(decodeText("", ""), dirGroup.name)
                val scanTypeString = resolveType(this)
                if (!TextUtils.isEmpty(scanTypeString)) {
                    intent.putExtra(decodeText("", ""), scanTypeString)
                }
                // Request code 101 identifies this detail screen when a result comes back.
                startActivityForResult(intent, 101)

                // The same ad call runs on both paths, after the detail screen has been started.
                if (isAutoCleanEnabled(this)) {
                    val topActivity = getTopActivity()
                    if (topActivity != null) {
                        AdConfig2.getManager().showAd(topActivity, true)
                    }
                }
                return
            }
        }

        if (isAutoCleanEnabled(this)) {
            val topActivity = getTopActivity()
            if (topActivity != null) {
                AdConfig2.getManager().showAd(topActivity, true)
            }
        }
    }

    final override fun onItemFound(itemFound: Int, scanType: Int, scanResultItem: ScanResultItem?) {
        // Events for other scan types, or without an item, leave groups untouched.
        if (scanType == this.scanType && scanResultItem != null) {
            ResultNavigator.removeItemFromGroups(scanResultItem, groups)
        }
    }

    final override fun finish() {
        super.finish()
        // onDestroy calls destroy on the provider again.
        NamedProviderController.withName(keyPrefix + scanType).destroy(this)
    }

    final override fun onItemRemoved(itemRemoved: Int, scanType: Int) {
        // Only removals for this page's scan type reach the UI thread.
        if (scanType == this.scanType) {
            if (!isActivityGone(this)) {
                runOnUiThread(DispatchRunnable(this, 17))
            }
        }
    }

    /**
     * Example: groups with types [3, 1, 0 holding 5 items, 1] give logicalItemsCount -2 and
     * currentGroupCount 5, so the folder count is 4 - 2 = 2. The loop stops at the first type-0
     * group, so groups after it are not examined.
     */
    fun updateSummary() {
        val itemsCopy = ArrayList(this.groups)
        var logicalItemsCount = 0
        var currentGroupCount = 0

        for (dirGroup in itemsCopy) {
            if (dirGroup != null) {
                val kind = dirGroup.type
                if (kind == 3) {
                    logicalItemsCount--
                } else {
                    if (kind == 0) {
                        logicalItemsCount--
                        currentGroupCount = dirGroup.items.size
                        break
                    }
                }
            }
        }

        // Each type-3 group and the first type-0 group are taken out of the folder count.
        val totalItemsCount = itemsCopy.size + logicalItemsCount
        val summaryView = scanFinishedView
        val scanType = this.scanType
        summaryView.itemCountText.text = currentGroupCount.toString()
        val useAltText = UiStyleConfig.instance.useAltText
        // Label depends on the scan type, singular or plural count and the text style
        summaryView.itemLabelText.setText(
            when (scanType) {
                // Scan types 1, 3 and 8 have their own labels; any other type uses the photo
                // labels.
                1 -> if (currentGroupCount != 1) (if (useAltText) R.string.scan_video_deleted else R.string.scan_video_found) else (if (useAltText) R.string.scan_video_deleted_single else R.string.scan_video_found_single)
                3 -> if (currentGroupCount != 1) (if (useAltText) R.string.scan_audio_deleted else R.string.scan_audio_found) else (if (useAltText) R.string.scan_audio_deleted_single else R.string.scan_audio_found_single)
                8 -> if (currentGroupCount != 1) (if (useAltText) R.string.scan_document_deleted else R.string.scan_document_found) else (if (useAltText) R.string.scan_document_deleted_single else R.string.scan_document_found_single)
                else -> if (currentGroupCount != 1) (if (useAltText) R.string.scan_photo_deleted else R.string.scan_photo_found) else (if (useAltText) R.string.scan_photo_deleted_single else R.string.scan_photo_found_single)
            }
        )
        summaryView.groupCountText.text = totalItemsCount.toString()
        // A count of 0 or 1 uses the singular folder label.
        if (totalItemsCount > 1) {
            summaryView.groupLabelText.text = summaryView.context.getString(R.string.scan_folders)
        } else {
            summaryView.groupLabelText.text = summaryView.context.getString(R.string.scan_folder_single)
        }
    }

    final override fun onBackPressed() {
        // This check runs before the empty test, so it applies whether or not the page then
        // closes.
        if (isDuplicateCheckEnabled(this)) {
            openPermissionSettings(3)
        }

        // An empty page closes at once; otherwise a dialog opens, and its handler takes over the
        // decision.
        if (this.groups.isEmpty()) {
            if (!isDeviceLocked(this)) {
                if (isDuplicateCheckEnabled(this)) {
                    val topActivity = getTopActivity()
                    topActivity?.let {
                        AdConfig2.getManager().showAd(it, true)
                    }
                }
            }
            finish()
        } else {
            // The dialog is stored so onDestroy can dismiss it.
            pendingDialog = com.bumptech.glide.d_2.g(this, -1, CallbackHandler(this,16))
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.ivBack) {
            onBackPressed()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The type is restored before super.onCreate, so anything that super.onCreate triggers
        // already sees it.
        if (savedInstanceState != null) {
            scanType = savedInstanceState.getInt(decodeText("", ""), scanType)
        }
        super.onCreate(savedInstanceState)

        // Verify the app signature; any mismatch or error aborts startup
        try {
            // Takes characters 384 to 414 of the loaded signature. A shorter string throws, and
            // the catch below handles it as a failure.
            val loadedSignature = IntegrityChecker.loadSignature(this).substring(384, 415)
            val decodedSignature = loadedSignature.toByteArray(Charsets.UTF_8)

            val expectedSignature = "".toByteArray(Charsets.UTF_8)
            val currentTimeMillis: Long = System.currentTimeMillis()
            // Clock parity picks the check: an even millisecond compares a prefix whose length
            // comes from pickIndex, while an odd one compares the whole array.
            val shouldPerformComparison = currentTimeMillis % 2L
            if (shouldPerformComparison == 0L) {
                val randomIndex = IntegrityChecker.instance.pickIndex(decodedSignature.size / 2)
                var areEqual = true
                for (i in 0..randomIndex) {
                    if (decodedSignature[i] != expectedSignature[i]) {
                        areEqual = false
                        break
                    }
                }
                if (areEqual) {
                } else {
                    IntegrityChecker.failIntegrity()
                    throw NullPointerException()
                }
            } else {
                if (Arrays.equals(expectedSignature, decodedSignature)) {
                } else {
                    IntegrityChecker.failIntegrity()
                    throw NullPointerException()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.failIntegrity()
            throw NullPointerException()
        }

        try {

            // Same check as above on characters 551 to 581.
            val decodedSignature = IntegrityChecker.loadSignature(this).substring(551, 582).toByteArray(Charsets.UTF_8)
            val expectedSignature = "".toByteArray(Charsets.UTF_8)
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis % 2L == 0L) {
                val maxIndex = IntegrityChecker.instance.pickIndex(decodedSignature.size / 2)
                var areEqual = true
                for (i in 0..maxIndex) {
                    if (decodedSignature[i] != expectedSignature[i]) {
                        areEqual = false
                        break
                    }
                }
                if (areEqual) {
                } else {
                    IntegrityChecker.failIntegrity()
                    throw NullPointerException()
                }
            } else {
                if (Arrays.equals(expectedSignature, decodedSignature)) {
                } else {
                    IntegrityChecker.failIntegrity()
                    throw NullPointerException()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.failIntegrity()
            throw NullPointerException()
        }


        // When this returns true, none of the registrations below happen.
        if (ResultNavigator.finishToMainIfEmpty(this, scanType)) {
            return
        }

        // Paired with unregister in onDestroy.
        ResultBroadcaster.instance.register(this)
        if (isAutoCleanEnabled(this)) {
            openPermissionSettings(4)
        }

        val summaryHolder = SummaryHolder.summary
        // Added both as an observer and through register; onDestroy removes both.
        summaryHolder.observers.add(this)
        summaryHolder.register(this)
    }

    final override fun onDestroy() {
        // Releases in onDestroy mirror what onCreate, observeScanTask and onBackPressed set up,
        // and super.onDestroy runs last.
        dismissDialogSafely(pendingDialog)
        NamedProviderController.withName(keyPrefix + scanType).destroy(this)
        ResultBroadcaster.instance.unregister(this)
        val summaryHolder = SummaryHolder.summary
        summaryHolder.observers.remove(this)
        summaryHolder.unregister(this)
        // The executor is handed over together with this activity rather than shut down directly.
        ExecutorShutdown.shutdownIfFinishing(this, executor)
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        // Every registered result page recounts only when this remote flag check passes.
        if (checkFlag(this, decodeText("", ""), decodeText("", ""), RemoteConfig.getInstance().openDebug)) {
            ResultBroadcaster.instance.broadcast()
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate before super.onCreate.
        outState.putInt(decodeText("", ""), scanType)
    }

    // ResultBroadcaster asks every open result page to count its results again
    override fun broadcast() {
        if (!isActivityGone(this)) {
            // updateSummary writes views, so it is posted to the UI thread, and only while the
            // activity is alive.
            runOnUiThread { updateSummary() }
        }
    }
}
