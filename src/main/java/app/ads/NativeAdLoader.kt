/*
 * Loads one native ad through AdLoader and builds it into a NativeAdView inside a container that
 * the caller supplies. load sets up the builder with NativeAdListenerAlt for ad events and an
 * AdEventHandler passed to builder.b, then configureLoader sends the request. load never assigns
 * nativeAd itself, and show does nothing until nativeAd holds an ad. Each show rebuilds the view
 * from the given layout and replaces the container's children with it. destroy releases nativeAd
 * and clears adView and loading, which lets load run again.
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

abstract class NativeAdLoader : BaseAdManager() {
    /**
     * The loaded ad; while it is non-null, isLoaded() is true and load() will not start another
     * request.
     */
    var nativeAd: zzbsz? = null
    /**
     * The view last built for nativeAd; while it is non-null, load() returns early, and show()
     * detaches it before building a new one.
     */
    var adView: NativeAdView? = null
    /**
     * A single object passed to NativeAdPopulator.populate for every view this loader builds.
     */
    val lock = Any()

    /**
     * Destroys the ad and resets state; the catch path still nulls all three fields, so a failed
     * destroy cannot block the next load.
     */
    fun destroy(context: Context?) {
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
            nativeAd = null
        }
    }

    /**
     * Inflates layoutId, binds the headline, body, call-to-action and icon views, hides the static
     * image and adds a MediaView, then attaches nativeAd. Returns null when the ad has no media
     * content or when any step throws. For example, a layout without ad_image or ad_media_frame
     * makes a !! throw, and the catch returns null.
     */
    fun createAdView(activity: Activity, layoutId: Int, nativeAd: zzbsz): NativeAdView? {
        val context = activity.applicationContext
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
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                mediaView.layoutParams = paramsMedia
                llMedia.addView(mediaView)
                // Variant 1 makes images that the MediaView adds keep their aspect ratio;
                // NativeAdManager uses variant 0 with the same effect.
                mediaView.setOnHierarchyChangeListener(ImageBoundsListener(1))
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
                // setNativeAd comes after every asset view has been assigned and filled, so the ad
                // is registered with its assets already in place.
                adView.setNativeAd(nativeAd)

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
     * Returns without a request when a load is in flight, an ad is loaded or a view exists; when
     * the click limit is reached it first reports failure.
     */
    open fun load(activity: Activity) {
        val appContext = activity.applicationContext
        verifyAdConfig(appContext)
        if (loading) return
        if (isLoaded()) return
        if (adView != null) return
        val context = appContext.applicationContext
        if (isClickLimitReached(context)) {
           failLoadForClickLimit(context)
            return
        }
        try {
            val adUnitId = getAdUnitId(context)
            val builder = AdLoader.Builder(context, adUnitId)
            builder.withAdListener(NativeAdListenerAlt(this, context))
            configureLoader(context, builder)

            // loading is set only after configureLoader returns; if configureLoader throws, the
            // catch keeps the flag false and reports the message with the log tag prefixed.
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
        // An AdEventHandler built with this loader and the app context is handed to builder.b.
        builder.b(AdEventHandler(0xa, context, this))
        // The media aspect ratio is fixed at 1 here, whereas NativeAdManager reads it from
        // mediaAspect.
        val configurationOptions =
            NativeAdOptions.Builder()
                .setRequestCustomMuteThisAd(false)
                .setReturnUrlsForImageAssets(false)
                .setMediaAspectRatio(1)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                .build()
        builder.withNativeAdOptions(configurationOptions)
        val requestBuilder = AdRequest.Builder()


        callback?.onLoadStart(context)
        // onLoadStart fires before the request, so the callback sees the start even if the request then
        // fails.
        builder.build().loadAd(requestBuilder.build())
    }

    /**
     * Reports onShowResult(true) and returns true only when a view was built and added; a null
     * activity or a null nativeAd reports false.
     */
    fun show(activity: Activity?, adLayout: ViewGroup, activityLayoutId: Int): Boolean {
        if (activity == null) {
            callback?.onShowResult(false)
            return false
        }
        if (nativeAd == null) {
            callback?.onShowResult(false)
            return false
        }
        try {
            // Any earlier view is detached from its old parent so that the newly built view can
            // replace it.
            if (adView != null && adView!!.parent != null) {
                (adView!!.parent as ViewGroup).removeView(adView)
            }
            adView = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // If createAdView returns null, addView rejects the null child and the catch below
            // reports false.
            adView = createAdView(activity, activityLayoutId, nativeAd!!)

            // The container is emptied first; the new view was inflated without a parent, so the
            // next line normally finds none to clear.
            adLayout.removeAllViews()
            (adView?.parent as? ViewGroup)?.removeAllViews()
            adLayout.addView(adView)
            adView?.visibility = View.VISIBLE
            callback?.onShowResult(true)
            return true
        } catch (e: Exception) {
            callback?.onShowResult(false)
            return false
        }
    }
}
