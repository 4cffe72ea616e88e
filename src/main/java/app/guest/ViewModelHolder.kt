package app.guest

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.NativeAdManager
import callback.AdCallback
import melbenex.photosrecovery.allrecovery.R

/** A native ad slot whose unit id each subclass resolves; the guide page loads it and shows it in a panel. */
abstract class ViewModelHolder : NativeAdManager() {

    abstract fun resolveId(context: Context): String

    open fun getFallbackId(): String = ""

    override fun getAdUnitId(context: Context): String = resolveId(context).ifEmpty { getFallbackId() }

    override fun getLogTag(): String = javaClass.simpleName

    override fun getSmallLayoutId(): Int = R.layout.custom_small_native_ad_layout

    override fun getLargeLayoutId(): Int = R.layout.native_ad_default

    val hasListener: Boolean
        get() = callback != null

    fun setListener(listener: AdCallback?) {
        setCallback(listener)
    }

    /** Puts the loaded ad into the panel. */
    fun attach(activity: Activity, container: ViewGroup?): Boolean {
        if (container == null) return false
        return show(activity, container, true)
    }

    /** True while an ad is held or on its way. */
    fun isGuest(): Boolean = isLoaded() || loading
}
