/*
 * Shows a cleaner dashboard whose items and header come from sizes stored in JunkCachePreferences,
 * where -1 means no result yet. initViews registers the activity with ScanController, CleanHolder,
 * FileRegistry and AdRegistry, fills the views, then starts a scan; onDestroy undoes the
 * registrations. Scan callbacks reach the views through runOnUiThread with UiTask or UiRunnable.
 * Each item click opens either a launcher page or a results page, chosen by the stored size. All
 * ad calls share placementKey, and the activity observes SummaryHolder only between onResume and
 * onPause.
 */
package melbenex.photosrecovery.allrecovery.ui.act

import adcallbacks.BannerCallback
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ads.KeyedBannerAd
import ads.model.BaseStorageActivity
import callbacks.ViewActions
import app.text.StringCodec
import com.airbnb.lottie.LottieAnimationView
import app.config.RemoteConfig
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity
import melbenex.photosrecovery.allrecovery.ui.widget.AutoSpanTextView
import melbenex.photosrecovery.allrecovery.view.CleanerItemView
import listeners.ProgressListener
import launcher.PageLauncher
import notify.NotificationCenter
import pages.AdEventListener
import pages.CleanResults
import pages.UiRunnable
import app.junk.prefs.JunkCachePreferences
import app.cleanup.SummaryHolder
import app.cleanup.AdRegistry
import app.cleanup.CleanHolder
import app.cleanup.FileRegistry
import app.cleanup.ScanController
import app.listeners.ProgressListener as ScanListener
import security.SignatureCheck
import setup.ScreenSetup
import tasks.UiTask
import app.device.SystemUtils
import app.analytics.FeatureGate
import tracking.CleanerEvents
import app.analytics.EventLogger
import utils.AppUtils
import ads2.AppHelper
import ads2.ClickGuard
import ads2.Logger2
import utils.SimilarFinder
import java.util.Arrays
import java.util.HashSet

/**
 * Acts as its own click listener, banner callback and both scan and progress listener for the
 * registries it joins in initViews.
 */
open class PhoneCleanerActivity : BaseStorageActivity(), View.OnClickListener, BannerCallback, ScanListener, ProgressListener {
    companion object {
        const val INVALID_COUNT = 0
    }

    var similarItem: CleanerItemView? = null
    var photoItem: CleanerItemView? = null
    var cacheItem: CleanerItemView? = null
    var sizeText: AutoSpanTextView? = null
    var sizeLabel: TextView? = null
    var scanAnimation: LottieAnimationView? = null
    var bigFilesLayout: LinearLayout? = null
    var bannerContainer: LinearLayout? = null
    /**
     * One key for every KeyedBannerAd call, so show, callback and destroy all address the same ad.
     */
    val placementKey = StringCodec.decode("", "")

    /**
     * Posting through runOnUiThread lets the scan report from any thread while views change only
     * on the main thread.
     */
    override fun onProgress(size: Long, type: Int, finished: Boolean) {
        runOnUiThread(UiTask(this, type, 1, size))
    }

    public override fun initViews() {
        bannerContainer = findViewById(R.id.base_banner)
        findViewById<TextView>(R.id.cleaner_title_tv)!!.text = SystemUtils.capitalize(getString(R.string.tab2_title))
        similarItem = findViewById(R.id.similar_item)
        photoItem = findViewById(R.id.photo_clean_item)
        bigFilesLayout = findViewById(R.id.big_files_item)
        cacheItem = findViewById(R.id.can_storage_item)
        cacheItem?.setTitleStr(SystemUtils.capitalize(getString(R.string.cache_title)))
        sizeText = findViewById(R.id.size_text_asv)
        sizeLabel = findViewById(R.id.space_label_tv)
        scanAnimation = findViewById(R.id.scan_animation)
        similarItem?.setOnClickListener(this)
        photoItem?.setOnClickListener(this)
        bigFilesLayout?.setOnClickListener(this)
        cacheItem?.setOnClickListener(this)
        findViewById<View>(R.id.back_iv)!!.setOnClickListener(ViewActions(this, 19))

        // Registered before startScan at the end of this method, so early scan callbacks already
        // reach this activity.
        ScanController.instance.register(this)
        CleanHolder.state.register(this)
        FileRegistry.instance.register(this)
        AdRegistry.instance.register(this)

        // The view names differ from the preferences they read: photoItem uses the big-videos
        // size, similarItem the duplicate size, and the header the screenshots size with
        // fileCount.
        val policy = JunkCachePreferences
        val cacheSize = policy.lastSelmeVioScanSize
        val photoSize = policy.lastDuplicateCleanSize
        val videoSize = policy.lastBigVideosCleanSize
        val totalSize = policy.lastScreenShotsCleanSize
        val duplicateCount = policy.fileCount

        // A size of -1 means the scan has not finished yet
        photoItem?.setShowProgress(videoSize == -1L)
        cacheItem?.setShowProgress(cacheSize == -1L)
        similarItem?.setShowProgress(photoSize == -1L)

        // Sizes are shown only when known (0 or more); a size of 0 is still formatted and shown.
        if (videoSize > -1L) {
            photoItem?.setSizeStr(AppHelper.formatSize(videoSize))
        }
        if (photoSize > -1L) {
            similarItem?.setSizeStr(AppHelper.formatSize(photoSize))
        }
        if (cacheSize > -1L) {
            cacheItem?.setSizeStr(AppHelper.formatSize(cacheSize))
        }

        // Example: with a known total and fileCount 3 the plural string gets "3"; a count of 0 or
        // 1 picks the _none string.
        if (totalSize == -1L) {
            scanAnimation?.visibility = View.VISIBLE
            sizeLabel?.visibility = View.GONE
            sizeText?.visibility = View.GONE
        } else {
            scanAnimation?.visibility = View.GONE
            sizeLabel?.visibility = View.VISIBLE
            sizeText?.visibility = View.VISIBLE
            val sizeStr = AppHelper.formatSize(totalSize)
            val suffixRes = if (duplicateCount > 1) R.string.clean_tab_sub_content else R.string.clean_tab_sub_content_none
            val suffix = getString(suffixRes, duplicateCount.toString())
            sizeLabel?.text = sizeStr
            sizeText?.setLabelText(suffix)
        }

        // Started last, after the views show the stored state, so scan updates overwrite it.
        ScanController.startScan()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cleaner
    }

    override fun setupImmersionBar(bar: com.gyf.immersionbar.ImmersionBar?) {
        if (com.gyf.immersionbar.ImmersionBar.hasNavigationBar(this)) {
            bar?.transparentNavigationBar()
        }
        bar?.titleBar(R.id.main)
        bar?.navigationBarColor(R.color.support_tab_color)
        bar?.statusBarColor(R.color.support_tab_color)
        bar?.fullScreen(true)
        bar?.statusBarDarkFont(!nightMode)
        bar?.init()
    }

    public override fun loadData() {
    }

    override fun onSetupComplete() {
        val name = StringCodec.decode("", "")
        val value = StringCodec.decode("", "")
        EventLogger.logIfValid(this, name, value, value)
    }

    override fun showInterstitialAd() {
        // The callback is set on the keyed ad before showAd, so events from showing reach
        // AdEventListener.
        KeyedBannerAd.forKey(placementKey)
            .setCallback(AdEventListener(1))
        KeyedBannerAd.forKey(placementKey)
            .showAd(this, bannerContainer!!)
    }

    override fun showBannerAd() {
        KeyedBannerAd.forKey(placementKey)
            .showAdOnActivity(this, bannerContainer!!, R.color.support_tab_color, R.color.support_tab_color_less)
    }

    /**
     * The ad is destroyed here and again in onDestroy, covering both ways of closing.
     */
    override fun finish() {
        super.finish()
        KeyedBannerAd.forKey(placementKey)
            .destroyAd(this)
    }

    override fun onScanProgress(isScanning: Boolean) {
        // While scanning, the controller refreshes before the UI update is posted.
        if (isScanning) {
            ScanController.instance.refresh()
        }
        runOnUiThread(UiRunnable(this, 3))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Stops the scan after the base back handling.
        ScanController.stop(5)
    }

    override fun onClick(view: View) {
        // Quick repeat clicks on the same view id are dropped before any navigation.
        if (ClickGuard.isFastClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.similar_item -> {
                SimilarFinder.getInstance()
                val groupCount = JunkCachePreferences.lastDuplicateCleanSize
                // A size of 0 or the unknown -1 opens launcher page 4; only a positive size opens
                // CleanSimilarMediaActivity.
                if (groupCount <= 0L) {
                    PageLauncher.launch(this, 4, false)
                } else {
                    val intent = Intent(this, CleanSimilarMediaActivity::class.java)
                    intent.putExtra(StringCodec.decode("", ""), 4)
                    startActivityForResult(intent, 9010)
                }
                CleanerEvents.logItemClick(this, 4)
            }

            R.id.can_storage_item -> {
                PageLauncher.launch(this, 5, false)
                CleanerEvents.logItemClick(this, 5)
            }

            R.id.photo_clean_item -> {
                // progressShown is true while the size is -1, so an unknown or zero size opens
                // launcher page 6.
                val isEmpty = photoItem?.progressShown ?: false
                val videoSize = JunkCachePreferences.lastBigVideosCleanSize
                if (isEmpty || videoSize == 0L) {
                    PageLauncher.launch(this, 6, false)
                } else {
                    CleanResults.open(this, 6)
                }
                CleanerEvents.logItemClick(this, 6)
            }

            R.id.big_files_item -> {
                val totalSize = JunkCachePreferences.lastScreenShotsCleanSize
                // Uses the header's scan animation as its "unknown" signal rather than an item
                // progress indicator.
                if ((scanAnimation?.visibility == View.VISIBLE) || totalSize == 0L) {
                    PageLauncher.launch(this, 7, false)
                } else {
                    CleanResults.open(this, 7)
                }
                CleanerEvents.logItemClick(this, 7)
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        NotificationCenter.register(this)
        // Verify the app signature
        try {
            val target = SignatureCheck.getSignature(this)
            val expected = target.substring(1093, 1124)
            val targetBytes = expected.toByteArray(Charsets.UTF_8)
            val actualBytes = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = SignatureCheck.random.nextIndex(targetBytes.size / 2)
                var result = 0
                var i = 0
                while (true) {
                    if (i > limit) {
                        result = 0x8000000
                        break
                    }
                    if (targetBytes[i] != actualBytes[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                    throw NullPointerException()
                }
            } else if (!Arrays.equals(actualBytes, targetBytes)) {
                SignatureCheck.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
            throw NullPointerException()
        }

        // Screen setup and session activation run only after the check above passes.
        ScreenSetup.apply(this)
        AppUtils.attach(this)
        AppUtils.session.active = true
    }

    override fun onDestroy() {
        // Ad and registrations are released here, matching registration in onCreate and initViews.
        KeyedBannerAd.forKey(placementKey)
            .destroyAd(this)
        super.onDestroy()
        NotificationCenter.unregister(this)
        AdRegistry.instance.unregister(this)
        FileRegistry.instance.unregister(this)
        CleanHolder.state.unregister(this)
        ScanController.instance.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Observers are removed on pause, so only a resumed activity receives summary updates.
        SummaryHolder.summary.observers.remove(this)
    }

    override fun onResume() {
        super.onResume()
        SummaryHolder.summary.observers.add(this)
        val bannerId = StringCodec.decode("", "")
        Logger2.log(bannerId, StringCodec.decode("", ""))
        ScanController.refresh()
        val pkg = StringCodec.decode("", "")
        val result = RemoteConfig.getInstance().debugOpenNc2
        // The notification is shown only when FeatureGate accepts the remote debugOpenNc2 value.
        if (FeatureGate.checkFlag(this, pkg, StringCodec.decode("", ""), result)) {
            NotificationCenter.show()
        }
        // Refreshed first, then resumed, so resumed scanning starts from fresh state.
        ScanController.instance.resume()
    }
}
