package notify

import adcallbacks.BannerCallback
import java.lang.ref.WeakReference

/** Pages that show a banner register here; show() puts the ad on the page last registered (the first time with its load callback). */
object NotificationCenter {
    private val pages = ArrayList<WeakReference<BannerCallback>>()
    private val shown = HashSet<Int>()

    @JvmStatic
    @Synchronized
    fun register(page: BannerCallback) {
        pages.removeAll { it.get() == null || it.get() === page }
        pages.add(WeakReference(page))
    }

    @JvmStatic
    @Synchronized
    fun unregister(page: BannerCallback) {
        pages.removeAll { it.get() == null || it.get() === page }
        shown.remove(System.identityHashCode(page))
    }

    @JvmStatic
    fun show() {
        val page = synchronized(this) { pages.lastOrNull()?.get() } ?: return
        if (shown.add(System.identityHashCode(page))) page.showInterstitialAd() else page.showBannerAd()
    }
}
