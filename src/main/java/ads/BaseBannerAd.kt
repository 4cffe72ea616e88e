/*
 * Adds banner lifecycle handling on top of BannerAdManager. Callbacks are always wrapped in
 * DispatchProxy with mode 0, and a non-null adView is the only test for a cached ad. destroyAd
 * releases the banner and reports failures to the registered error handler. showAdInGroup calls
 * loadAdInto when nothing is cached before calling loadAd, and showAdWithFocusFix shows the cached
 * banner and then blocks focus for its first child.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.BannerAdManager
import errors.ErrorHandler
import app.utils.DebugLog
import callback.AdCallback
import androidx.appcompat.app.AppCompatActivity
import hooks.AdErrorHooks

abstract class BaseBannerAd : BannerAdManager() {

    final override fun setCallback(callback: AdCallback?) {
        this.callback = DispatchProxy(this, callback, 0)
    }

    open fun reset() {}

    /**
     * loading is cleared first so a destroyed banner is not left marked as loading; if destroy
     * throws, adView stays set and the exception goes to the AdErrorHooks handler when one is
     * registered.
     */
    override fun destroyAd(context: Context) {
        loading = false
        try {
            adView?.destroy()
            adView = null
        } catch (e: Exception) {
            loading = false
            e.printStackTrace()
            (AdErrorHooks.instance.getHandler() as ErrorHandler?)
                ?.invoke(context, e)
        }
        DebugLog.logDestroy(getLogTag())
    }

    final override fun hasCachedAd(): Boolean {
        if (adView != null) {
            DebugLog.logHasCache(getLogTag())
        }
        return adView != null
    }

    open fun loadAdInto(activityContext: AppCompatActivity, adLayout: ViewGroup) {}

    /**
     * loadAdInto does nothing here unless a subclass overrides it; act must be an
     * AppCompatActivity or the casts throw.
     */
    open fun showAdInGroup(act: Activity, rl: ViewGroup) {
        if (!hasCachedAd()) {
            loadAdInto(act as AppCompatActivity, rl)
        }
        if (loading) {
            DebugLog.logCached(getLogTag())
        } else {
            DebugLog.logLoad(getLogTag())
        }
        loadAd(act as AppCompatActivity, rl, false)
    }

    /**
     * Blocking descendant focus on the banner's root keeps its children from taking focus; only
     * the first child is changed, and errors are printed and ignored.
     */
    fun showAdWithFocusFix(act: Activity, rl: ViewGroup) {
        showCachedAd(act, rl)
        try {
            if (rl.getChildCount() > 0) {
                val child = rl.getChildAt(0)
                if (child is ViewGroup) {
                    val viewGroup = child
                    if (viewGroup.getDescendantFocusability() != ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
