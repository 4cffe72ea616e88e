package app.tracking

import android.app.Activity
import android.view.ViewGroup
import ads.KeyedBannerAd
import callback.AdCallback

/** The banner of a page, one per key: its callback, shown in a layout, let go when the page ends. */
class TrackerRegistry private constructor(private val key: String) {
    fun setCallback(callback: AdCallback?) {
        KeyedBannerAd.forKey(key).setCallback(callback)
    }

    fun attach(activity: Activity, layout: ViewGroup?) {
        if (layout != null) {
            KeyedBannerAd.forKey(key).showAd(activity, layout)
        }
    }

    fun detach(activity: Activity) {
        KeyedBannerAd.forKey(key).destroyAd(activity)
    }

    companion object {
        @JvmStatic
        fun forKey(key: String) = TrackerRegistry(key)
    }
}
