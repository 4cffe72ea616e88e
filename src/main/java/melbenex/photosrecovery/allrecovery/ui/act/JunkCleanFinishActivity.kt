/*
 * Shows the outcome of a finished clean. It reads the cleaned category, item count and byte sizes
 * from the launching intent, then sets the title and the formatted size, and lists the other junk
 * categories whose cached scan sizes are nonzero. loadData registers the screen as a listener with
 * several shared controllers, and onDestroy unregisters each one. onResume and onPause add it to
 * and remove it from the summary's resumed listeners, so these pairs must stay matched. The
 * companion builds the intent with four keyed extras and starts the screen for a result.
 */
package melbenex.photosrecovery.allrecovery.ui.act

import melbenex.photosrecovery.allrecovery.R
import app.tasks.ContactAdapter
import app.tasks.ForwardingHandler
import app.analytics.EventLogger
import app.analytics.FeatureGate
import app.analytics.JunkStats
import adslots.AdHost
import app.cleanup.AdRegistry
import app.cleanup.CleanHolder
import app.cleanup.CompletionListener
import app.cleanup.FileRegistry
import app.cleanup.ScanController
import app.cleanup.ScanController2
import app.cleanup.ScanHolder
import app.cleanup.SelectionListener
import app.cleanup.SummaryHolder
import app.listeners.ProgressListener
import app.dispatch.DispatchRunnable
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.callbacks.ActionRunnable
import app.ads.callbacks.AdCallbackRouter
import app.config.RemoteConfig
import ads2.AppHelper
import app.device.SystemUtils
import util.ContextUtils
import app.identity.AdConfig2
import app.junk.prefs.JunkCachePreferences
import app.platform2.LocaleUtils
import app.platform2.MediaFileUtils
import app.ui.support.ActivityTracker
import app.work.openPermissionSettings
import com.gyf.immersionbar.ImmersionBar
import melbenex.photosrecovery.allrecovery.MainActivity
import junk.JunkItem
import androidx.appcompat.app.AppCompatActivity
import integrity.IntegrityCheck
import promo.PromoState
import ads.display.ModeDefault
import ads.model.BaseStorageActivity
import java.util.Arrays

/**
 * Result summary screen shown after a junk clean. Lists the other junk
 * categories that still have data, so they can be cleaned next.
 */
class JunkCleanFinishActivity : BaseStorageActivity(), View.OnClickListener, ProgressListener, CompletionListener, SelectionListener, AdHost {

    /**
     * This is the only view kept nullable and written through a safe call, so a layout without
     * this id leaves the title unset instead of throwing.
     */
    var emptyTitleView: TextView? = null
    lateinit var titleView: TextView
    lateinit var countView: TextView
    lateinit var sizeValueView: TextView
    lateinit var sizeUnitView: TextView
    lateinit var emptyStateLayout: LinearLayout
    lateinit var resultLayout: LinearLayout
    lateinit var emptyHintView: TextView
    lateinit var adContainerOne: LinearLayout
    lateinit var adContainerTwo: LinearLayout
    lateinit var junkList: RecyclerView
    lateinit var junkAdapter: ContactAdapter
    /**
     * Category code taken from the intent: 4 similar photos, 5 junk files, 6 big videos, 7
     * screenshots. The default 0 matches none of them, so all four categories may be listed.
     */
    var junkType = 0

    override fun getLayoutId(): Int {
        // The billing flag decides which of two layouts is inflated, and both must contain every
        // id that initViews reads with !!.
        return if (AppHelper.isBillingEnabled()) R.layout.activity_junk_clean_finish_billing else R.layout.activity_junk_clean_finish
    }

    override fun initViews() {
        emptyTitleView = findViewById(R.id.junk_finish_empty_title)
        countView = findViewById(R.id.junk_finish_count)!!
        sizeValueView = findViewById(R.id.junk_finish_size_value)!!
        sizeUnitView = findViewById(R.id.junk_finish_size_unit)!!
        emptyStateLayout = findViewById(R.id.junk_finish_empty_layout)!!
        resultLayout = findViewById(R.id.junk_finish_result_layout)!!
        emptyHintView = findViewById(R.id.junk_finish_empty_hint)!!
        titleView = findViewById(R.id.junk_finish_title)!!
        adContainerOne = findViewById(R.id.junk_finish_ad_container)!!
        adContainerTwo = findViewById(R.id.junk_finish_ad_container_2)!!
        junkList = findViewById(R.id.junk_finish_list)!!
        val homeText: TextView = findViewById(R.id.junk_finish_home_text)!!
        // The home label is lowercased with the saved language's locale; if that fails, the stack
        // trace is printed and the label is left as it was.
        val locale = LocaleUtils.findLocale(this, LocaleUtils.getSavedLanguage(this))
        try {
            homeText.setText(homeText.text.toString().lowercase(locale))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<View>(R.id.junk_finish_back)!!.setOnClickListener(this)
        findViewById<View>(R.id.junk_finish_home)!!.setOnClickListener(this)
    }

    override fun setupImmersionBar(bar: ImmersionBar?) {
        // A null bar throws here, before any styling is applied.
        val immersionBar = bar!!
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar()
        }
        immersionBar.titleBar(R.id.title_bar_view)
        immersionBar.fullScreen(true)
        immersionBar.statusBarColor(R.color.junk_finish_nav_bar)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    override fun loadData() {
        var intExtra = 0
        var longExtra = 0L
        var longExtra2 = 0L
        // With no intent, every value stays 0 and the screen shows a zero count and size.
        getIntent()?.let {
            junkType = it.getIntExtra(KEY_TYPE, 0)
            intExtra = it.getIntExtra(KEY_COUNT, 0)
            longExtra = it.getLongExtra(KEY_SIZE, 0L)
            longExtra2 = it.getLongExtra(KEY_EXTRA_SIZE, 0L)
        }
        when (junkType) {
            4 -> titleView.setText(R.string.junk_finish_similar_photos)
            // For type 5, a count of 1 with no extra size picks the "cleaned none" title; any
            // other count, or an extra size above 0, picks the normal one.
            5 -> titleView.text = getString(if (intExtra == 1 && longExtra2 <= 0) R.string.junk_finish_cleaned_none else R.string.junk_finish_cleaned)
            6 -> titleView.text = getString(R.string.junk_finish_big_videos)
            7 -> titleView.text = getString(R.string.junk_finish_screenshots)
        }
        // Counters are reset before the screen registers, so it only hears progress from this
        // point on.
        ScanController2.resetCounters()
        ScanController.instance.register(this)
        FileRegistry.instance.register(this)
        AdRegistry.instance.register(this)
        CleanHolder.state.register(this)

        junkList.setLayoutManager(LinearLayoutManager(this))
        // Passing true makes building the list also log each category that is offered.
        junkAdapter = ContactAdapter(this, buildJunkList(true))
        junkAdapter.callback = ForwardingHandler(this, 20)
        junkList.adapter = junkAdapter

        // Type 5 has three cases. If both sizes are 0 or less, the empty hint shows and both
        // layouts are hidden. If only size is positive, it is shown alone. If the extra size is
        // positive, the two are summed, so 3,000 plus 2,000 bytes is formatted as 5,000.
        if (junkType == 5) {
            if (longExtra2 <= 0) {
                if (longExtra <= 0) {
                    emptyTitleView?.text = getString(R.string.junk_finish_no_junk)
                    emptyHintView.visibility = View.VISIBLE
                    emptyStateLayout.visibility = View.GONE
                    resultLayout.visibility = View.GONE
                } else {
                    countView.text = intExtra.toString()
                    // formatFileSize returns the number at index 0 and the unit at index 1, and
                    // these fill two separate views.
                    val pair = MediaFileUtils.formatFileSize(longExtra)
                    sizeValueView.text = pair[0]
                    sizeUnitView.text = pair[1]
                }
            } else {
                countView.text = AppHelper.decodeText("", "") + intExtra.toString()
                val pair = MediaFileUtils.formatFileSize(longExtra + longExtra2)
                sizeValueView.text = pair[0]
                sizeUnitView.text = pair[1]
            }
        } else {
            countView.text = intExtra.toString()
            val pair = MediaFileUtils.formatFileSize(longExtra)
            sizeValueView.text = pair[0]
            sizeUnitView.text = pair[1]
        }
    }

    override fun onSetupComplete() {
        EventLogger.logIndexedText(
            this, junkType,
            EventLogger.eventSuffixFor(junkType) + AppHelper.decodeText("", "")
        )
    }

    /**
     * Builds the list in a fixed order, 5, 7, 4, 6. It skips the current type and any category
     * whose cached size is 0. For example, with junkType 4, junk files at 1,200, screenshots at 0
     * and big videos at 500, the result is [5, 6].
     */
    fun buildJunkList(logSelected: Boolean): ArrayList<JunkItem> {
        val items = ArrayList<JunkItem>()
        if (junkType != 5) {
            val selmeVioSize = JunkCachePreferences.lastSelmeVioScanSize
            if (selmeVioSize != 0L) {
                items.add(JunkItem(5, selmeVioSize, R.drawable.ic_junk_files, SystemUtils.capitalize(getString(R.string.junk_files))))
                if (logSelected) JunkStats.logSelected(this, 5)
            }
        }

        if (junkType != 7) {
            val screenshotsSize = JunkCachePreferences.lastScreenShotsCleanSize
            if (screenshotsSize != 0L) {
                items.add(JunkItem(7, screenshotsSize, R.drawable.ic_junk_screenshots, getString(R.string.junk_finish_screenshots)))
                if (logSelected) JunkStats.logSelected(this, 7)
            }
        }

        if (junkType != 4) {
            val duplicateSize = JunkCachePreferences.lastDuplicateCleanSize
            if (duplicateSize != 0L) {
                items.add(JunkItem(4, duplicateSize, R.drawable.ic_junk_similar_photos, getString(R.string.junk_similar_photos)))
                if (logSelected) JunkStats.logSelected(this, 4)
            }
        }

        if (junkType != 6) {
            val bigVideosSize = JunkCachePreferences.lastBigVideosCleanSize
            if (bigVideosSize != 0L) {
                items.add(JunkItem(6, bigVideosSize, R.drawable.ic_junk_big_videos, getString(R.string.junk_finish_big_videos)))
                if (logSelected) JunkStats.logSelected(this, 6)
            }
        }

        return items
    }

    /**
     * Fills the two ad containers; the same pair is reused as the fallback in showInterstitialAd.
     */
    override fun loadBannerAd() {
        ModeDefault.instance.showDualBanner(this, adContainerOne, adContainerTwo, R.color.junk_finish_banner_bg)
    }

    override fun showInterstitialAd() {
        val controller = ModeDefault.instance
        // The callback router is set on the shared controller before showing, so it receives this
        // show's events.
        controller.forwardCallback(AdCallbackRouter(this, 8))
        controller.showBannerWithFallback(this, adContainerOne, adContainerTwo, R.color.junk_finish_banner_bg)
    }

    /**
     * The size, count and flag are ignored; each progress event only posts the same UI-thread
     * runnable that onComplete posts.
     */
    override fun onProgress(size: Long, count: Int, flag: Boolean) {
        runOnUiThread(DispatchRunnable(this, 20))
    }

    /**
     * The controller is refreshed only when flag is true, but ActionRunnable(4) is posted either
     * way.
     */
    override fun onSelectionChanged(flag: Boolean) {
        if (flag) {
            ScanController.instance.refresh()
        }
        runOnUiThread(ActionRunnable(4))
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish and tells the shared scan controller -1. The home button sends 5
        // instead and does not go through this path.
        ScanHolder.scanController.finish(-1)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.junk_finish_back -> onBackPressed()
            R.id.junk_finish_home -> {
                ScanHolder.scanController.finish(5)
                startActivity(Intent(this, MainActivity::class.java))
                // The extra ad is shown only on non-tablets with the gate enabled. If no activity
                // is on top, the click returns without showing it.
                if (!ContextUtils.isTablet(this) &&
                    FeatureGate.isHiddenFilesEnabled(this)
                ) {
                    val top = ActivityTracker.getTopActivity() ?: return
                    AdConfig2.getInstance().show(top, true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verify a slice of the app signature; abort when it does not match
        try {
            // Checks a 31-character slice of the signature. A signature that is too short makes
            // substring throw, which the catch turns into a failure.
            val signature = IntegrityCheck.readSignature(this).substring(538, 569)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the clock picks either a partial prefix check or a full byte
            // comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Spot-check a random-length prefix only
                val limit = IntegrityCheck.random.nextInt(bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    // Passing the limit sets 0x8000000, which XORs to 0 and passes. A mismatch
                    // sets 16, which XORs to nonzero and fails.
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        try {
            // The second slice, 1540 to 1571, goes through the same prefix-or-full check as the
            // first.
            val signature = IntegrityCheck.readSignature(this).substring(1540, 1571)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityCheck.random.nextInt(bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        PromoState.instance.onCreated(this)
        // When the hidden-files gate is enabled, the permission settings are opened with argument
        // 6 each time the screen is created.
        if (FeatureGate.isHiddenFilesEnabled(this)) {
            openPermissionSettings(6L)
        }
        // Added to the shared summary's listeners here and removed in onDestroy, so each created
        // screen stays listed until it is destroyed.
        SummaryHolder.summary.listeners.add(this)
    }

    override fun onResume() {
        super.onResume()
        // Kept in the resumed listeners only while in the foreground; onPause removes it.
        SummaryHolder.summary.resumedListeners.add(this)
        ScanHolder.scanController.advanceState()
        // The promo resume hook runs only when this remote-config-backed flag check passes.
        if (FeatureGate.checkFlag(
                this,
                AppHelper.decodeText("", ""),
                AppHelper.decodeText("", ""),
                RemoteConfig.getInstance().debugOpenNc2
            )
        ) {
            PromoState.instance.onResumed()
        }
        ScanController.instance.resume()
    }

    override fun onPause() {
        super.onPause()
        SummaryHolder.summary.resumedListeners.remove(this)
    }

    override fun onDestroy() {
        // Ads are torn down before super.onDestroy, and the registrations are then undone in
        // reverse of the order loadData made them.
        ModeDefault.instance.destroy(this)
        super.onDestroy()
        PromoState.instance.onDestroyed(this)
        SummaryHolder.summary.listeners.remove(this)
        CleanHolder.state.unregister(this)
        AdRegistry.instance.unregister(this)
        FileRegistry.instance.unregister(this)
        ScanController.instance.unregister(this)
    }

    companion object {
        /**
         * Keys are computed once when the class loads, so launch and loadData always use the same
         * names.
         */
        val KEY_TYPE = AppHelper.decodeText("", "")
        val KEY_COUNT = AppHelper.decodeText("", "")
        val KEY_SIZE = AppHelper.decodeText("", "")
        val KEY_EXTRA_SIZE = AppHelper.decodeText("", "")

        @JvmStatic
        fun launch(activity: Activity, type: Int, count: Int, size: Long, extraSize: Long) {
            val intent = Intent(activity, JunkCleanFinishActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_COUNT, count)
            intent.putExtra(KEY_SIZE, size)
            intent.putExtra(KEY_EXTRA_SIZE, extraSize)
            try {
                activity.startActivityForResult(intent, 9010)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Passes an extra size of 0, so a type-5 result always takes the size-only or empty branch
         * in loadData.
         */
        @JvmStatic
        fun launchWithoutExtraSize(activityContext: AppCompatActivity, type: Int, count: Int, size: Long) =
            launch(activityContext, type, count, size, 0L)
    }

    /**
     * Completion posts the same runnable with code 20 as progress, so both refresh the screen in
     * the same way.
     */
    override fun onComplete() {
        runOnUiThread(DispatchRunnable(this, 20))
    }
}
