/*
 * The home screen: loadData animates a storage gauge from the external storage's used share and
 * starts the shared cleaner scan with this activity as a listener, whose size reports are moved to
 * the UI thread for MainUiUpdater. Each entry click becomes an index in actionCode that
 * performAction dispatches and resets to -1, and pendingAction holds one for runPendingAction to
 * replay. onDestroy undoes the listener, the handler messages, the gauge animation and the percent
 * dialog.
 */
package melbenex.photosrecovery.allrecovery

import ads.model.BaseStorageActivity
import ads2.AppHelper
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.view.View
import android.widget.TextView
import app.analytics.EventLogger
import app.cleanup.AppExecutors
import app.cleanup.CleanHolder
import app.delegate.PermissionManager
import app.dialog.AnimatorUpdateDispatcher
import app.main.MainPage
import app.dialog.MessageHandler
import app.dialog.PercentDialog
import app.listeners.TrackerListener
import app.tasks.UpdateSheetHelper
import app.ui.support.MainClickListener
import app.ui.support.MainLongClickListener
import app.ui.support.MainTask
import app.ui.support.MainUiUpdater
import app.vault.VaultPinManager
import com.airbnb.lottie.LottieAnimationView
import melbenex.photosrecovery.allrecovery.activity.CommonPreScanActivity
import melbenex.photosrecovery.allrecovery.activity.RecoveryHistoryActivity
import melbenex.photosrecovery.allrecovery.activity.SettingActivity
import melbenex.photosrecovery.allrecovery.activity.VaultPinActivity
import melbenex.photosrecovery.allrecovery.ui.act.ContactRecoverMainActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaGuideActivity
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar
import melbenex.photosrecovery.allrecovery.view.CleanerItemView
import progress.ProgressState

class MainActivity : BaseStorageActivity(), View.OnClickListener, MainPage, TrackerListener {
    @JvmField
    val handler = MessageHandler(this, 13)
    @JvmField
    var updateSheet: UpdateSheetHelper? = null
    /**
     * loadData points this and updateSheet at the same UpdateSheetHelper, so either name reaches
     * one object.
     */
    @JvmField
    var updateSheetHelper: UpdateSheetHelper? = null
    @JvmField
    var pendingUpdate = false
    @JvmField
    var skipNextRefresh = false
    @JvmField
    var scanning = false
    lateinit var scanIcon: View
    lateinit var sizeText: TextView
    lateinit var scanAnimation: LottieAnimationView
    lateinit var cleanerItem: CleanerItemView
    lateinit var badgeView: TextView
    lateinit var markerView: View
    @JvmField
    var navDrawer: View? = null
    lateinit var progressBar: CustomProgressBar
    private var gaugeAnimator: ValueAnimator? = null
    @JvmField
    var progressMode = 0
    @JvmField
    var targetProgress = 0
    @JvmField
    var progressState: ProgressState? = null
    @JvmField
    var percentDialog: PercentDialog? = null
    @JvmField
    var randomCode = 100
    /**
     * The index performAction dispatches: 0 to 9 from ENTRY_IDS, 100 for the store page, and -1
     * when nothing is chosen.
     */
    @JvmField
    var actionCode = -1
    @JvmField
    var pendingAction = -1
    @JvmField
    var animationRepeatCount = 0

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initViews() {
        scanIcon = findViewById<View>(R.id.scanIcon)!!
        sizeText = findViewById<TextView>(R.id.sizeText)!!
        scanAnimation = findViewById<LottieAnimationView>(R.id.scanAnimation)!!
        cleanerItem = findViewById<CleanerItemView>(R.id.cleanerItem)!!
        badgeView = findViewById<TextView>(R.id.badgeView)!!
        markerView = findViewById<View>(R.id.markerView)!!
        progressBar = findViewById<CustomProgressBar>(R.id.progressBar)!!
        // All ten entries share this activity as click listener; onClick maps the view id back to
        // its position in ENTRY_IDS.
        for (id in ENTRY_IDS) {
            findViewById<View>(id)!!.setOnClickListener(this)
        }
        findViewById<View>(R.id.vipEntry)!!.setOnClickListener(MainClickListener(this, 1))
        val title = findViewById<View>(R.id.titleView)!!
        // The long click on the title is attached only if debugMode was already true when the
        // views were built.
        if (debugMode) {
            title.setOnLongClickListener(MainLongClickListener(this))
        }
    }

    override fun loadData() {
        updateSheet = UpdateSheetHelper(4)
        updateSheetHelper = updateSheet
        showStorageGauge()
        startCleanerScan()
        // the vendor's autostart and protected-app settings, for the guide and the requests that use them
        PermissionManager.getInstance().initPermission(this, PermissionManager.getSystemLanguage(), false)
    }

    // the cleaner card: a junk scan whose size shows on the card
    fun startCleanerScan() {
        val state = CleanHolder.state
        // Registered before startCleanTask so size reports from the task's start already reach
        // this activity; onDestroy removes it again.
        state.listeners.add(this)
        scanning = true
        sizeText.visibility = View.GONE
        scanIcon.visibility = View.VISIBLE
        state.startCleanTask()
    }

    override fun onSizeChanged(size: Long) {
        // runOnUiThread runs the updater at once on the UI thread and posts it otherwise; kind 1
        // marks a size change, and clean size updates use kind 0.
        runOnUiThread(MainUiUpdater(this, size, 1))
    }

    override fun onCleanSizeUpdated(size: Long) {
        runOnUiThread(MainUiUpdater(this, size, 0))
    }

    // used storage in percent, drawn on the gauge
    fun showStorageGauge() {
        try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val total = stat.totalBytes
            // With zero total bytes, or when StatFs throws, targetProgress keeps its value, 0 on a
            // first run, and the gauge still animates to it.
            if (total > 0) {
                // Whole percent used, multiplied before dividing in Long: 64 GB total with 16 GB
                // free gives 48 GB * 100 / 64 GB = 75, where dividing first would give 0.
                targetProgress = ((total - stat.availableBytes) * 100 / total).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        progressMode = 2
        // The bar climbs from 0 to the target over one second, and each frame is also forwarded to
        // AnimatorUpdateDispatcher kind 3.
        val animator = ValueAnimator.ofInt(0, targetProgress)
        animator.duration = 1000L
        animator.addUpdateListener { progressBar.progress = it.animatedValue as Int }
        animator.addUpdateListener(AnimatorUpdateDispatcher(this, 3))
        gaugeAnimator = animator
        animator.start()
    }

    override fun onClick(view: View) {
        // indexOf gives -1 for an id outside ENTRY_IDS, which matches no branch below and is not
        // logged.
        actionCode = ENTRY_IDS.indexOf(view.id)
        performAction()
    }

    fun performAction() {
        val code = actionCode
        if (code in 0..9) {
            EventLogger.logMainAction(this, code)
        }
        when (code) {
            // The first four entries open the pre-scan page with scan types 2, 1, 3 and 8 for the
            // photo, video, audio and document entries.
            0 -> CommonPreScanActivity.start(this, 2, false, null)
            1 -> CommonPreScanActivity.start(this, 1, false, null)
            2 -> CommonPreScanActivity.start(this, 3, false, null)
            3 -> CommonPreScanActivity.start(this, 8, false, null)
            4 -> startActivity(Intent(this, WaGuideActivity::class.java))
            5 -> startActivity(Intent(this, ContactRecoverMainActivity::class.java))
            // a set PIN is entered (mode 3), none yet is set up (mode 1)
            6 -> startActivity(Intent(this, VaultPinActivity::class.java).putExtra(VaultPinActivity.EXTRA_MODE,
                if (VaultPinManager.prefs.value.getString(VaultPinManager.PIN_KEY).isEmpty()) 1 else 3))
            // The cleaner card runs MainTask kind 0 on the shared executor instead of opening a
            // page.
            7 -> AppExecutors.executor.execute(MainTask(this, 0))
            8 -> startActivity(Intent(this, RecoveryHistoryActivity::class.java))
            9 -> startActivity(Intent(this, SettingActivity::class.java))
            100 -> openStorePage()
        }
        // Cleared after every dispatch, so calling performAction again without a new code does
        // nothing.
        actionCode = -1
    }

    fun runPendingAction() {
        actionCode = pendingAction
        // Cleared before dispatch, so a second call without a new pending action runs nothing.
        pendingAction = -1
        performAction()
    }

    fun onDialogClosed() {
        pendingAction = -1
        AppExecutors.executor.execute(MainTask(this, 1))
    }

    // the premium entry
    fun onDefaultClick() {
        NewBillingPageActivity.start(0, this, "", true, false)
    }

    fun openStorePage() {
        // With no app for the market scheme, startActivity throws ActivityNotFoundException, which
        // is caught and printed.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun refresh() {
        AppExecutors.executor.execute(MainTask(this, 1))
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        paused = false
        // Each resume queues MainTask kind 1, the same work as refresh and onDialogClosed.
        refresh()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onDestroy() {
        isActive = false
        CleanHolder.state.listeners.remove(this)
        handler.removeCallbacksAndMessages(null)
        gaugeAnimator?.cancel()
        AppHelper.dismissDialogSafely(percentDialog)
        super.onDestroy()
    }

    companion object {
        @JvmField
        var debugMode = false

        @JvmField
        var isActive = false

        private val ENTRY_IDS = intArrayOf(
            R.id.photoEntry, R.id.videoEntry, R.id.audioEntry, R.id.documentEntry, R.id.whatsappEntry,
            R.id.contactEntry, R.id.vaultEntry, R.id.cleanerItem, R.id.historyEntry, R.id.settingEntry
        )
    }
}
