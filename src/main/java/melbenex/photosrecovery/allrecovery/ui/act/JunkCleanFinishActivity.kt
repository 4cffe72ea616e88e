package melbenex.photosrecovery.allrecovery.ui.act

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
    var junkType = 0

    override fun getLayoutId(): Int {
        return if (AppHelper.isBillingEnabled()) 2131558445 else 2131558444
    }

    override fun initViews() {
        emptyTitleView = findViewById(2131362714)
        countView = findViewById(2131362711)!!
        sizeValueView = findViewById(2131362712)!!
        sizeUnitView = findViewById(2131362713)!!
        emptyStateLayout = findViewById(2131362708)!!
        resultLayout = findViewById(2131362709)!!
        emptyHintView = findViewById(2131362710)!!
        titleView = findViewById(2131362129)!!
        adContainerOne = findViewById(2131362706)!!
        adContainerTwo = findViewById(2131362702)!!
        junkList = findViewById(2131362649)!!
        val homeText: TextView = findViewById(2131363543)!!
        val locale = LocaleUtils.findLocale(this, LocaleUtils.getSavedLanguage(this))
        try {
            homeText.setText(homeText.text.toString().lowercase(locale))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<View>(2131362703)!!.setOnClickListener(this)
        findViewById<View>(2131362705)!!.setOnClickListener(this)
    }

    override fun setupImmersionBar(bar: ImmersionBar?) {
        val immersionBar = bar!!
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar()
        }
        immersionBar.titleBar(2131363172)
        immersionBar.fullScreen(true)
        immersionBar.statusBarColor(2131099908)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    override fun loadData() {
        var intExtra = 0
        var longExtra = 0L
        var longExtra2 = 0L
        getIntent()?.let {
            junkType = it.getIntExtra(KEY_TYPE, 0)
            intExtra = it.getIntExtra(KEY_COUNT, 0)
            longExtra = it.getLongExtra(KEY_SIZE, 0L)
            longExtra2 = it.getLongExtra(KEY_EXTRA_SIZE, 0L)
        }
        when (junkType) {
            4 -> titleView.setText(2131951816)
            5 -> titleView.text = getString(if (intExtra == 1 && longExtra2 <= 0) 2131952248 else 2131952249)
            6 -> titleView.text = getString(2131952250)
            7 -> titleView.text = getString(2131952360)
        }
        ScanController2.resetCounters()
        ScanController.instance.register(this)
        FileRegistry.instance.register(this)
        AdRegistry.instance.register(this)
        CleanHolder.state.register(this)

        junkList.setLayoutManager(LinearLayoutManager(this))
        junkAdapter = ContactAdapter(this, buildJunkList(true))
        junkAdapter.callback = ForwardingHandler(this, 20)
        junkList.adapter = junkAdapter

        if (junkType == 5) {
            if (longExtra2 <= 0) {
                if (longExtra <= 0) {
                    emptyTitleView?.text = getString(2131952111)
                    emptyHintView.visibility = View.VISIBLE
                    emptyStateLayout.visibility = View.GONE
                    resultLayout.visibility = View.GONE
                } else {
                    countView.text = intExtra.toString()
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

    fun buildJunkList(logSelected: Boolean): ArrayList<JunkItem> {
        val items = ArrayList<JunkItem>()
        if (junkType != 5) {
            val selmeVioSize = JunkCachePreferences.lastSelmeVioScanSize
            if (selmeVioSize != 0L) {
                items.add(JunkItem(5, selmeVioSize, 2131231289, SystemUtils.capitalize(getString(2131952327))))
                if (logSelected) JunkStats.logSelected(this, 5)
            }
        }

        if (junkType != 7) {
            val screenshotsSize = JunkCachePreferences.lastScreenShotsCleanSize
            if (screenshotsSize != 0L) {
                items.add(JunkItem(7, screenshotsSize, 2131231291, getString(2131952360)))
                if (logSelected) JunkStats.logSelected(this, 7)
            }
        }

        if (junkType != 4) {
            val duplicateSize = JunkCachePreferences.lastDuplicateCleanSize
            if (duplicateSize != 0L) {
                items.add(JunkItem(4, duplicateSize, 2131231290, getString(2131951815)))
                if (logSelected) JunkStats.logSelected(this, 4)
            }
        }

        if (junkType != 6) {
            val bigVideosSize = JunkCachePreferences.lastBigVideosCleanSize
            if (bigVideosSize != 0L) {
                items.add(JunkItem(6, bigVideosSize, 2131231288, getString(2131952250)))
                if (logSelected) JunkStats.logSelected(this, 6)
            }
        }

        return items
    }

    override fun loadBannerAd() {
        ModeDefault.instance.showDualBanner(this, adContainerOne, adContainerTwo, 2131099953)
    }

    override fun showInterstitialAd() {
        val controller = ModeDefault.instance
        controller.forwardCallback(AdCallbackRouter(this, 8))
        controller.showBannerWithFallback(this, adContainerOne, adContainerTwo, 2131099953)
    }

    override fun onProgress(size: Long, count: Int, flag: Boolean) {
        runOnUiThread(DispatchRunnable(this, 20))
    }

    override fun onSelectionChanged(flag: Boolean) {
        if (flag) {
            ScanController.instance.refresh()
        }
        runOnUiThread(ActionRunnable(4))
    }

    override fun finish() {
        super.finish()
        ScanHolder.scanController.finish(-1)
    }

    override fun onClick(view: View) {
        when (view.id) {
            2131362703 -> onBackPressed()
            2131362705 -> {
                ScanHolder.scanController.finish(5)
                startActivity(Intent(this, MainActivity::class.java))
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
            val signature = IntegrityCheck.readSignature(this).substring(538, 569)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Spot-check a random-length prefix only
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
        try {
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
        if (FeatureGate.isHiddenFilesEnabled(this)) {
            openPermissionSettings(6L)
        }
        SummaryHolder.summary.listeners.add(this)
    }

    override fun onResume() {
        super.onResume()
        SummaryHolder.summary.resumedListeners.add(this)
        ScanHolder.scanController.advanceState()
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

        @JvmStatic
        fun launchWithoutExtraSize(activityContext: AppCompatActivity, type: Int, count: Int, size: Long) =
            launch(activityContext, type, count, size, 0L)
    }

    override fun onComplete() {
        runOnUiThread(DispatchRunnable(this, 20))
    }
}
