/*
 * Provides a base for full-screen previews of one recovered media item, with share, delete and
 * recover buttons and a banner ad. launchPreview picks the preview subclass from itemType and
 * passes the item as an extra. initViews reads the item back, marks it selected, fills in the
 * title and date, and appends itemType to placementKey. placementKey selects the KeyedBannerAd
 * used by loadAd, showAd and onDestroy, while the BannerAdManager registration made in initViews
 * is undone in onDestroy. After the base setup, onCreate also checks two slices of the app
 * signature.
 */
package ads.model

import ads.KeyedBannerAd
import ads2.ClickGuard
import app.analytics.EventLogger
import app.analytics.FeatureGate
import app.ads.callbacks.AdCallbackRouter
import app.billing.holder.ActivityLifecycleTracker
import app.chatstore.DeleteMediaBean
import ads2.AppHelper
import app.datepicker.DateFormats
import app.dialog.ExportDialog
import app.dialog.MessageDialog
import app.recovery.ui.GuideClickListener
import app.tasks.AdManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.ui.act.WaGIFPreviewActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaPhotoPreviewActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaVideoPreviewActivity
import java.io.File
import java.util.Arrays
import app.ads.AdsInitializer
import listeners.AdLifecycleListener
import com.gyf.immersionbar.ImmersionBar
import app.security2.SignatureVerifier
import banner.BannerAdManager
import callbacks.DeferredBind

abstract class MediaPreviewActivity : BaseStorageActivity(), View.OnClickListener, AdLifecycleListener {
    @JvmField
    var currentItem: DeleteMediaBean? = null

    @JvmField
    var recoverDialog: MessageDialog? = null
    lateinit var titleView: TextView
    lateinit var detailView: TextView
    lateinit var shareButton: ImageView
    lateinit var deleteButton: ImageView
    lateinit var recoverButton: ImageView
    lateinit var adContainer: LinearLayout
    /**
     * Holds the decoded base key until initViews appends the item's type, so that type 2, for
     * example, adds "2". The ad calls look up their banner by the resulting key.
     */
    var placementKey = AppHelper.decodeText("", "")
    /**
     * Holds at most the current item and is handed to ExportDialog when delete is pressed.
     */
    val selectedItems = ArrayList<DeleteMediaBean?>()

    override fun initViews() {
        // region Logic
        currentItem = intent.getParcelableExtra<DeleteMediaBean>(EXTRA_MEDIA_ITEM)
        if (currentItem != null) {
            currentItem!!.setSelect(true)
            placementKey += currentItem!!.itemType
            selectedItems.add(currentItem)
        }
        // endregion
        // region Others
        val backButton = findViewById<View>(R.id.iv_back)!!
        backButton.setOnClickListener(GuideClickListener(this, 3))
        // endregion
        // region Views
        titleView = findViewById<TextView>(R.id.title_text)!!
        detailView = findViewById<TextView>(R.id.date_text)!!
        shareButton = findViewById<ImageView>(R.id.share_btn)!!
        deleteButton = findViewById<ImageView>(R.id.delete_btn)!!
        recoverButton = findViewById<ImageView>(R.id.recover_btn)!!
        adContainer = findViewById<LinearLayout>(R.id.ll_ad_containner)!!
        shareButton.setOnClickListener(this)
        deleteButton.setOnClickListener(this)
        recoverButton.setOnClickListener(this)
        // endregion
        if (currentItem != null) {
            titleView.setText(currentItem!!.fileName)
            detailView.setText(DateFormats.formatDate(currentItem!!.date, getString(R.string.text_date_format)))
        }
        // Registered here and unregistered in onDestroy; loadAd and showAd are this activity's
        // AdLifecycleListener callbacks.
        BannerAdManager.instance.register(this)
    }

    // region Inherited Methods
    override fun getLayoutId(): Int {
        return R.layout.activity_ads_image_play_layout
    }

    /**
     * Runs after initViews on a fresh start and again after each unsuppressed activity result, so
     * the view event can be logged more than once. Item types 1, 2, 4, 5 and 6 each get their own
     * suffix, and any other type logs the event with an empty suffix.
     */
    final override fun onSetupComplete() {
        // region Logic
        if (currentItem == null) {
            return
        }
        // endregion
        // region Events
        val itemType = currentItem!!.itemType
        val event = AppHelper.decodeText("", "")
        var suffix: String?
        when (itemType) {
            1 -> suffix = AppHelper.decodeText("", "")

            4 -> suffix = AppHelper.decodeText("", "")

            2 -> suffix = AppHelper.decodeText("", "")

            5 -> suffix = AppHelper.decodeText("", "")

            6 -> suffix = AppHelper.decodeText("", "")

            else -> suffix = ""
        }
        // endregion
        EventLogger.logViewEvent(this, event, event + suffix)
    }

    /**
     * Both lookups use !!, so a key with no registered banner throws. The callback is attached
     * before the ad is placed in adContainer.
     */
    final override fun loadAd() {
        // region Ads
        KeyedBannerAd.forKey(placementKey)!!.setCallback(AdCallbackRouter(this, 22))
        KeyedBannerAd.forKey(placementKey)!!.showFragmentAd(this, adContainer)
        // endregion
    }

    final override fun showAd() {
        // region Ads
        KeyedBannerAd.forKey(placementKey)!!.showAd(this, adContainer)
        // endregion
    }

    // endregion
    // region Methods
    open fun onActionFinished() {
    }

    // endregion
    // region Overrides
    final override fun setupImmersionBar(bar: ImmersionBar?) {
        if (ImmersionBar.hasNavigationBar(this)) {
            bar!!.transparentNavigationBar()
        }
        bar!!.titleBar(R.id.view_head)
        bar.navigationBarColor(R.color.base_black)
        bar.statusBarColor(R.color.base_black)
        bar.fullScreen(true)
        bar.statusBarDarkFont(false)
        bar.init()
    }

    /**
     * The base onCreate runs first, so views and ads are set up before the signature checks.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // region Integrity
        // Compares part of the signature with the expected bytes: a random prefix or the whole array
        try {
            // For a 31-character slice, nextInt(15) gives a last index from 0 to 14. The inclusive
            // loop therefore compares at most the first 15 bytes, while on an odd millisecond the
            // whole arrays are compared instead.
            val signature = SignatureVerifier.getSignature(this).substring(1337, 1368)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = SignatureVerifier.random.nextInt(actual.size / 2)
                for (index in 0..last) {
                    if (actual[index] != expected[index]) {
                        SignatureVerifier.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // Repeats the check on a slice six characters further on. Any exception, such as a
        // signature shorter than the slice end, also calls SignatureVerifier.fail.
        try {
            val signature = SignatureVerifier.getSignature(this).substring(1343, 1374)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = SignatureVerifier.random.nextInt(actual.size / 2)
                for (index in 0..last) {
                    if (actual[index] != expected[index]) {
                        SignatureVerifier.fail()
                    }
                }
                return
            }
            if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // endregion
    }

    override fun onResume() {
        super.onResume()
        // When ads are disabled, the container is hidden instead of refreshed.
        if (FeatureGate.isAdEnabled(this)) {
            BannerAdManager.instance.refresh()
        } else {
            adContainer.setVisibility(View.GONE)
        }
    }

    override fun onClick(view: View) {
        // Repeated taps on the same view within ClickGuard's window are ignored.
        if (ClickGuard.isFastClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.recover_btn -> {
                // region Logic
                if (recoverDialog == null) {
                    recoverDialog = MessageDialog(this, 94, true,
                        DeferredBind(
                            this,
                            8
                        )
                    )
                }
                AppHelper.showDialogSafely(this, recoverDialog!!)
                // onActionFinished is a hook for subclasses that runs right after the dialog is
                // shown, not after the user acts on it.
                onActionFinished()
                // endregion
            }

            R.id.delete_btn -> {
                // region Logic
                AppHelper.showDialogSafely(
                    this, ExportDialog(
                        this,
                        true, selectedItems, null
                    )
                )
                // The delete dialog works on selectedItems, which is empty when no item was passed
                // in.
                onActionFinished()
                // endregion
                // region Events
                val event = AppHelper.decodeText("", "")
                EventLogger.logViewEvent(this, event, event)
                // endregion
            }

            R.id.share_btn -> {
                // region Logic
                if (currentItem != null) {
                    val fileName = currentItem!!.entity.fileName
                    // With an empty file name nothing is launched, but the share event below is
                    // still logged.
                    if (!TextUtils.isEmpty(fileName)) {
                        try {
                            val mimeType: String?
                            val uri = AppHelper.getFileUri(
                                this,
                                File(fileName)
                            )
                            // getType may return null, and the intent then carries no MIME type.
                            mimeType =
                                getContentResolver().getType(uri!!)
                            val intent = Intent()
                            intent.setAction(AppHelper.decodeText("", ""))
                            intent.addCategory(AppHelper.decodeText("", ""))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.putExtra(AppHelper.decodeText("", ""), uri)
                            intent.setType(mimeType)
                            startActivity(
                                Intent.createChooser(
                                    intent,
                                    getString(R.string.text_share_to)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Runs even when building the chooser threw, and also clears
                        // ActivityLifecycleTracker.firstLaunch, as onActivityResult does after a
                        // picker result.
                        AdManager.getInstance(this).markExternalLaunch()
                        ActivityLifecycleTracker.firstLaunch = false
                    }
                }
                // endregion
                // region Events
                val event = AppHelper.decodeText("", "")
                // Logged for every share click that passes the fast-click guard, whether or not
                // anything was shared.
                EventLogger.logViewEvent(this, event, event)
                // endregion
            }
        }
    }

    // endregion
    companion object {
        /**
         * The same key is used to put and to read the item, so the launcher and the preview must
         * agree on it.
         */
        val EXTRA_MEDIA_ITEM = AppHelper.decodeText("", "")

        @JvmStatic
        fun launchPreview(activity: Activity, item: DeleteMediaBean) {
            var intent: Intent? = null
            // Types 1 and 5 share the photo preview. Any other type, including 6, starts nothing
            // and skips ad preparation.
            when (item.itemType) {
                1, 5 -> intent = Intent(activity, WaPhotoPreviewActivity::class.java)
                2 -> intent = Intent(activity, WaVideoPreviewActivity::class.java)
                4 -> intent = Intent(activity, WaGIFPreviewActivity::class.java)
            }
            if (intent == null) {
                return
            }
            AdsInitializer.prepare()
            intent.putExtra(EXTRA_MEDIA_ITEM, item)
            // Started for a result with code 9010, so the caller's base onActivityResult runs when
            // the preview closes.
            activity.startActivityForResult(intent, 9010)
        }
    }

    override fun onDestroy() {
        // The keyed ad is destroyed before super.onDestroy, and the manager is unregistered after
        // it.
        KeyedBannerAd.forKey(placementKey).destroyAd(this)
        super.onDestroy()
        BannerAdManager.instance.unregister(this)
    }
}
