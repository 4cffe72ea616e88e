/*
 * Runs the same load-and-show cycle as NativeAdLoader, but takes a plain Context. The media aspect
 * ratio comes from mediaAspect, and each call picks the subclass's small or large layout. Unlike
 * NativeAdLoader, show reuses an existing adView instead of rebuilding it, so a different
 * isFeature value has no effect until destroy clears the view. Events go to NativeAdListener,
 * which destroys this manager once the click limit is reached.
 */
package app.ads

import hooks.AdErrorHooks
import android.app.Activity
import melbenex.photosrecovery.allrecovery.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.tasks.AdEventHandler
import app.work.verifyAdConfig
import app.nativead.NativeAdPopulator
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbsz

abstract class NativeAdManager : BaseAdManager() {
    /**
     * The held ad; while it is non-null, isLoaded() is true and load() will not request again.
     */
    var nativeAd: zzbsz? = null
    /**
     * The built view, reused across show calls; it stays set until destroy, and while it is set
     * load() returns early.
     */
    var adView: NativeAdView? = null
    val lock = Any()
    /**
     * Read only by configureLoader, so a change affects only requests made afterwards; by default
     * any aspect ratio is accepted.
     */
    var mediaAspect = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY

    /**
     * Open so that subclasses can add cleanup. If destroy throws, adView and loading are still
     * reset, but nativeAd keeps whatever value it had.
     */
    open fun destroy(context: Context?) {
        try {
            nativeAd?.let {
                it.destroy()
                nativeAd = null
            }
            adView = null
            loading = false
            getLogTag() + ":destroy"
        } catch (e: Exception) {
            e.printStackTrace()
            AdErrorHooks.hooks.logError?.invoke(context, e)
            loading = false
            adView = null
        }
    }

    /**
     * Builds the view from layoutId the same way NativeAdLoader.createAdView does. Returns null
     * when the ad has no media content or when a binding step throws, such as a missing ad_image
     * or ad_media_frame view.
     */
    fun createAdView(context: Context, layoutId: Int, nativeAd: zzbsz): NativeAdView? {
        try {
            val nativeRoot = LayoutInflater.from(context).inflate(layoutId, null)
            val mediaContent: MediaContent? = nativeAd.getMediaContent()

            mediaContent?.let {
                val adView = NativeAdView(context)
                adView.addView(nativeRoot)

                adView.headlineView = nativeRoot.findViewById(R.id.ad_headline)
                adView.bodyView = nativeRoot.findViewById(R.id.ad_body)
                adView.callToActionView = nativeRoot.findViewById(R.id.ad_call_to_action)
                adView.iconView = nativeRoot.findViewById(R.id.ad_app_icon)

                // hide thumbnail image
                nativeRoot.findViewById<ImageView>(R.id.ad_image)!!.visibility = View.GONE

                // bind media view
                val llMedia: LinearLayout = nativeRoot.findViewById<LinearLayout>(R.id.ad_media_frame)!!
                llMedia.visibility = View.VISIBLE
                val mediaView = MediaView(context)
                val paramsMedia = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                mediaView.layoutParams = paramsMedia
                llMedia.addView(mediaView)
                mediaView.setOnHierarchyChangeListener(ImageBoundsListener(0))
                adView.mediaView = mediaView
                mediaView.mediaContent = mediaContent

                (adView.headlineView as TextView).text = nativeAd.getHeadline()
                (adView.bodyView as TextView).text = nativeAd.getBody()
                (adView.callToActionView as TextView).text = nativeAd.getCallToAction()

                NativeAdPopulator.populate(
                    context,
                    nativeAd,
                    adView,
                    lock
                )
                adView.setNativeAd(nativeAd)


                logD(getLogTag()+ " get native card view success")
                return adView
            }
            return null
        } catch (e: Throwable) {
            e.printStackTrace()
            AdErrorHooks.hooks.logError?.invoke(context, e)
            return null
        }
    }

    open fun isLoaded(): Boolean = nativeAd != null

    /**
     * The guards run in order: config check, request in flight, ad already loaded, view already
     * built, then the click limit, which reports failure through failLoadForClickLimit.
     */
    fun load(ctx: Context) {
        verifyAdConfig(ctx)
        if (loading) return
        if (isLoaded()) return
        if (adView != null) return
        val context = ctx.applicationContext
        if (isClickLimitReached(context)) {
            failLoadForClickLimit(context)
            return
        }
        try {
            val adUnitId= getAdUnitId(context)
            val builder = AdLoader.Builder(context, adUnitId)
            builder.withAdListener(NativeAdListener(this, context))
            configureLoader(context, builder)
            // If configureLoader throws, loading stays false and the catch reports the failure
            // with the log tag prefixed.
            loading = true
            logD(getLogTag() + " load")
        } catch (e: Exception) {
            e.printStackTrace()
            loading = false
            callback?.onLoadFailed(getLogTag() + ":${e.message}")
            e.printStackTrace()
            AdErrorHooks.hooks.logError?.invoke(context, e)
        }
    }

    fun configureLoader(ctx: Context, builder: AdLoader.Builder) {
        val context = ctx.applicationContext
        builder.b(AdEventHandler(9, context, this))
        val configurationOptions =
            NativeAdOptions.Builder()
                .setRequestCustomMuteThisAd(false)
                .setReturnUrlsForImageAssets(false)
                .setMediaAspectRatio(mediaAspect)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                .build()
        builder.withNativeAdOptions(configurationOptions)
        val requestBuilder = AdRequest.Builder()

        // onLoadStart fires before the request is sent, so the callback sees the start even when
        // loadAd fails.
        callback?.onLoadStart(context)
        builder.build().loadAd(requestBuilder.build())
    }

    /**
     * Layout ids for the compact and feature variants; each layout must contain the ad_* views
     * that createAdView looks up.
     */
    abstract fun getSmallLayoutId() :Int
    abstract fun getLargeLayoutId() :Int

    fun show(activity: Activity?, adLayout: ViewGroup, isFeature: Boolean): Boolean {
        if (activity == null) {
            callback?.onShowResult(false)
            return false
        }
        val context = activity.applicationContext
        if (nativeAd == null) {
            callback?.onShowResult(false)
            logD(getLogTag() + ": nativeAd is null")
            return false
        }
        try {
            // Only the first show builds a view. For example, show(a, box, true) followed by
            // show(a, box2, false) moves the large view into box2.
            if (adView == null) {
                val layoutId = if (isFeature) getLargeLayoutId() else getSmallLayoutId()
                adView = createAdView(context, layoutId, nativeAd!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onShowResult(false)
            logD(getLogTag() + ": show failed ${e.message}")
            return false
        }
        try {
            if (adView != null) {
                // Emptying the target and then the view's current parent moves a cached view out
                // of an earlier container, since a view can have only one parent.
                adLayout.removeAllViews()
                (adView!!.parent as? ViewGroup)?.removeAllViews()
                adLayout.addView(adView)
                adView!!.visibility = View.VISIBLE
                callback?.onShowResult(true)
                logD(getLogTag() + ": show success")
                return true
            }
            logD(getLogTag() + ": show failed view is null")
            callback?.onShowResult(false)
            return false
        } catch (e: Exception) {
            callback?.onShowResult(false)
            logD(getLogTag() + ": show failed ${e.message}")
            return false
        }
    }
}
