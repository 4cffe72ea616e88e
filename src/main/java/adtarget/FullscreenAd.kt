/*
 * Holds a full screen ad's slot config and view, with the listener told of its click, display,
 * failure to show, dismissal and video end.
 */
package adtarget

import android.view.View
import common.ImpressionTracker

/** A full screen ad with its slot config, listener and impression tracker. */
class FullscreenAd(@JvmField val config: Config) {
    @JvmField var listener: Listener? = null
    /**
     * Must be assigned before it is first read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: ImpressionTracker
    @JvmField var adView: View? = null

    class Config(@JvmField val slot: Int) {
        @JvmField var extras: Map<String, String>? = null
    }

    interface Listener {
        fun onClick(ad: FullscreenAd)
        fun onFailedToShow(ad: FullscreenAd)
        fun onDismiss(ad: FullscreenAd)
        fun onVideoCompleted(ad: FullscreenAd)
        fun onDisplay(ad: FullscreenAd)
    }
}
