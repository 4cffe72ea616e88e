package app.nativead

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Fills the icon view of a native ad view; without an icon the view is hidden. */
object NativeAdPopulator {
    @JvmStatic
    fun populate(context: Context, nativeAd: NativeAd, adView: NativeAdView, lock: Any) {
        synchronized(lock) {
            val iconView = adView.iconView as? ImageView ?: return
            val icon = nativeAd.getIcon()
            if (icon?.getDrawable() == null) {
                iconView.visibility = View.GONE
            } else {
                iconView.setImageDrawable(icon.getDrawable())
                iconView.visibility = View.VISIBLE
            }
        }
    }
}
