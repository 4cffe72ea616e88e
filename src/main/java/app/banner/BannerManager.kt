/*
 * Loads and displays one ad through a shared controller, which is AltSheet when customLayout is
 * set and DefaultSheet otherwise. loadAd calls init, which builds a one-entry map from a key to an
 * ad unit id, and then loadNext, which gives that id and the callback router to the controller and
 * starts the load. show places a loaded ad into one of two containers, chosen by
 * AppHelper.isBillingEnabled, and styles it. showWithDelay puts a loading overlay in the same
 * container until dismissPending removes it. VIP users get reset and hidden containers instead.
 */
package app.banner

import android.content.ContextWrapper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.activity.actions.BaseLanguageListActivity
import app.ads.callbacks.AdCallbackRouter
import app.billing.BillingRepositoryHolder
import app.config.RemoteConfig
import ads2.AppHelper
import melbenex.photosrecovery.allrecovery.R
import app.utils.DebugLog
import callback.AdCallback
import ads.AltSheet
import ads.BaseAdDisplay
import ads.DefaultSheet
import views.IntentUtils
import keys.ItemKey
import loading.LottieOverlay
import loading.LottieOverlayLayout
import loading.StyledLottieOverlay
import prefs.ListUtils
import util.ContextUtils
import constants.Constants

/**
 * getInstance returns the holder's instance, so these fields act as state shared by every caller
 * of getInstance.
 */
class BannerManager {
    /**
     * Receives onLoadFailed from loadNext whenever no ad unit can be loaded.
     */
    @JvmField var listener: AdCallback? = null
    @JvmField var initialized = false
    /**
     * Position in itemKeys used by loadNext; init sets it to 0 and loadFallbackAd advances it.
     */
    @JvmField var index = 0
    var itemMap: LinkedHashMap<ItemKey, String>? = null
    @JvmField var itemKeys: ArrayList<ItemKey>? = null
    /**
     * Loading overlay set by showWithDelay; dismissPending stops it and clears it, while reset
     * only clears the reference.
     */
    var pendingView: LottieOverlayLayout? = null
    /**
     * Chooses the controller in getController and the overlay style in showWithDelay.
     */
    @JvmField var customLayout = false
    @JvmField var context: ContextWrapper? = null

    val callback = AdCallbackRouter(this, 20)

    /**
     * Destroys the ad held by whichever controller customLayout currently selects, then clears the
     * listener, the initialized flag and the overlay reference.
     */
    fun reset(wrapper: ContextWrapper?) {
        DebugLog.logEvent(TAG)
        getController().destroyAd(wrapper)
        listener = null
        initialized = false
        pendingView = null
    }

    /**
     * The choice is made on every call, so changing customLayout between load and show makes show
     * query a different controller than the one that loaded.
     */
    fun getController(): BaseAdDisplay {
        if (customLayout) {
            val instance: AltSheet
            // lazily creates the shared AltSheet instance
            synchronized(AltSheet::class.java) {
                // The check and the creation sit inside the lock, so concurrent callers share one
                // AltSheet.
                if (AltSheet.instance == null) {
                    AltSheet.instance = AltSheet(0)
                }
                instance = AltSheet.instance
            }
            return instance
        }
        return DefaultSheet.getInstance2()
    }

    /**
     * Always yields exactly one entry, so itemKeys has size 1 and only index 0 can reach a load.
     */
    fun init(wrapper: ContextWrapper) {
        initialized = true
        index = 0
        val values = LinkedHashMap<ItemKey, String>()
        itemMap = values
        val key = ItemKey(AppHelper.decodeText("", ""))
        // With ads disabled the unit id is empty, which makes loadNext report onLoadFailed instead
        // of loading.
        val list = if (ContextUtils.isAdsDisabled(wrapper)) {
            ""
        } else {
            val usId = Constants.getUS_ID()
            val valueMap = ListUtils.loadMap(
                wrapper,
                Constants.getUsIdKey(),
                Constants.getServerKey()
            )
            // Takes the last stored value in iteration order, so a stored map {a→x, b→y} gives y;
            // an empty stored map falls back to US_ID.
            if (valueMap.isNotEmpty()) valueMap.values.last() as String else usId
        }
        values[key] = list
        val mappings = itemMap
        if (mappings == null) {
            dismissPending()
        } else {
            itemKeys = ArrayList(mappings.keys)
        }
    }

    /**
     * Needs init to have run first; without itemKeys it falls through to the out-of-range failure.
     */
    fun loadNext(wrapper: ContextWrapper?) {
        val tag = TAG
        if (wrapper == null) {
            val adListener = listener
            adListener?.onLoadFailed(AppHelper.decodeText("", ""))
            DebugLog.logMessage(tag, AppHelper.decodeText("", ""))
            return
        }
        val keys = itemKeys
        // Example: with one key, index 0 loads, but after loadFallbackAd index is 1, 1 < 1 fails,
        // and the listener gets onLoadFailed with the index in the log.
        if (keys != null && index < keys.size) {
            val key = keys[index]
            val res = itemMap?.get(key) ?: ""
            // An empty unit id means nothing can be loaded, so the listener is told right away.
            if (TextUtils.isEmpty(res)) {
                val adListener = listener
                adListener?.onLoadFailed(AppHelper.decodeText("", ""))
                DebugLog.logMessage(tag, AppHelper.decodeText("", ""))
                return
            }
            // A key whose id does not match returns without loading and without calling the
            // listener.
            if (AppHelper.decodeText("", "") == key.id) {
                getController().adUnitId = res
                getController().setCallback(callback)
                getController().mediaAspect = 2
                getController().load(wrapper)
            }
            return
        }
        val adListener = listener
        adListener?.onLoadFailed(AppHelper.decodeText("", ""))
        DebugLog.logMessage(tag, AppHelper.decodeText("", "") + index)
    }

    // --- Display methods ---

    fun show(
        activity: BaseLanguageListActivity?,
        viewGroup: ViewGroup,
        viewGroup1: ViewGroup,
        args: Int,
        nativeAdContainerId: Int
    ): Boolean {
        // Both may be swapped below to the secondary container and the nativeAdContainerId
        // background.
        var view = viewGroup
        var view1 = args
        val billing = BillingRepositoryHolder.repository
        var hasHeadline = false
        // VIP users never see the ad; the state is reset and false tells the caller nothing was
        // shown.
        if (billing.isVip()) {
            reset(activity)
            return false
        }
        if (getController().isLoaded()) {
            val controller = getController()
            // Re-checks VIP after the load check; on VIP it hides both containers and destroys the
            // ad, yet still returns true.
            if (billing.isVip()) {
                viewGroup1.setVisibility(View.GONE)
                view.setVisibility(View.GONE)
                controller.destroyAd(activity)
            } else {
                // The billing flag selects the secondary container and its background id;
                // otherwise the primary container keeps args.
                if (AppHelper.isBillingEnabled()) {
                    viewGroup1.setVisibility(View.VISIBLE)
                    view.setVisibility(View.GONE)
                    view = viewGroup1
                    view1 = nativeAdContainerId
                } else {
                    viewGroup1.setVisibility(View.GONE)
                    view.setVisibility(View.VISIBLE)
                }
                val billingEnabled = AppHelper.isBillingEnabled()
                var result = false
                try {
                    // A paused activity skips showing and leaves result false; a null activity
                    // still reaches controller.show.
                    if (activity != null && !AppHelper.isActivityGone(activity) && activity.paused) {
                        DebugLog.logMessage(controller.getLogTag(), AppHelper.decodeText("", ""))
                        result = false
                    } else {
                        result = controller.show(activity, view, billingEnabled)
                        // 393216 = FOCUS_BLOCK_DESCENDANTS, keeps the ad content from taking focus
                        if (view.getChildCount() > 0) {
                            val child = view.getChildAt(0)
                            if (child is ViewGroup) {
                                if (child.getDescendantFocusability() != 393216) {
                                    child.setDescendantFocusability(393216)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Uses the background chosen above (args or nativeAdContainerId) only when remote
                // config asks for it.
                if (RemoteConfig.getInstance().isShowNativeAdBg) {
                    view.setBackgroundResource(view1)
                } else {
                    view.setBackgroundResource(R.drawable.shape_white_corner_10)
                }

                // A lookup that throws is treated as finding the headline.
                if (result) {
                    try {
                        if (view.findViewById<View>(R.id.headline_4) != null) {
                            hasHeadline = true
                        }
                    } catch (e: Exception) {
                        hasHeadline = true
                    }
                    controller.styleAdViews(activity!!, view, hasHeadline)
                }
                DebugLog.logResult(controller.getLogTag(), result)
            }
            // True means a loaded ad was handled, not that it was displayed; false means no ad was
            // loaded.
            return true
        }
        return false
    }

    /**
     * Shows a loading overlay in the container that show would use, with the same VIP and billing
     * checks.
     */
    fun showWithDelay(
        activity: BaseLanguageListActivity,
        viewGroup: ViewGroup,
        viewGroup1: ViewGroup
    ) {
        // With ads disabled, nothing changes, not even container visibility.
        if (ContextUtils.isAdsDisabled(activity)) return
        if (BillingRepositoryHolder.repository.isVip()) {
            reset(activity)
            viewGroup1.setVisibility(View.GONE)
            viewGroup.setVisibility(View.GONE)
            return
        }
        if (AppHelper.isBillingEnabled()) {
            viewGroup1.setVisibility(View.VISIBLE)
            viewGroup.setVisibility(View.GONE)
            if (customLayout) {
                pendingView = StyledLottieOverlay(activity, 0)
            } else {
                AppHelper.decodeText("", "")
                pendingView = StyledLottieOverlay(activity, R.layout.layout_native_lottie_with_tvhint, 4)
            }
            IntentUtils.attach(
                activity,
                pendingView,
                viewGroup1
            )
        } else {
            viewGroup1.setVisibility(View.GONE)
            viewGroup.setVisibility(View.VISIBLE)
            // The second argument is the inverse of customLayout.
            val overlay = LottieOverlay(activity, !customLayout)
            pendingView = overlay
            IntentUtils.attach(
                activity,
                overlay,
                viewGroup
            )
        }
    }

    /**
     * Does nothing when no overlay is pending.
     */
    fun dismissPending() {
        pendingView?.let {
            it.stopAndHide()
            pendingView = null
        }
    }

    // The language page showing the banner, and its two slots.
    @JvmField var page: listeners.AdLifecycleListener? = null
    /**
     * Holds primary then secondary, as passed to attachContainers.
     */
    @JvmField var containers: Array<ViewGroup?>? = null

    // A load is under way.
    @JvmField var loading = false

    fun attachContainers(activity: ContextWrapper, primary: ViewGroup?, secondary: ViewGroup?) {
        context = activity
        containers = arrayOf(primary, secondary)
    }

    fun onShown() {
        loading = false
    }

    // Loads from the first ad unit.
    fun loadAd(wrapper: ContextWrapper) {
        // Set before loading starts and cleared only by onShown.
        loading = true
        init(wrapper)
        loadNext(wrapper)
    }

    // Goes on with the next ad unit, if the first gave none.
    fun loadFallbackAd(wrapper: ContextWrapper) {
        // A loaded ad is kept; otherwise the next key is tried, which with init's single key ends
        // in onLoadFailed.
        if (getController().isLoaded()) return
        index++
        loadNext(wrapper)
    }

    companion object {
        @JvmStatic
        @Synchronized
        fun getInstance(): BannerManager = BannerManagerHolder.instance

        @JvmField
        val TAG: String = AppHelper.decodeText("", "")
    }
}
