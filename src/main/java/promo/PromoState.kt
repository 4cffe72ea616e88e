package promo

import adslots.AdHost
import java.lang.ref.WeakReference

/** Keeps the ad pages that are open; on resume the top one shows its ad (the first time with its load callback). */
class PromoState {
    private val pages = ArrayList<WeakReference<AdHost>>()
    private val shown = HashSet<Int>()

    @Synchronized
    fun onCreated(page: AdHost) {
        pages.removeAll { it.get() == null || it.get() === page }
        pages.add(WeakReference(page))
    }

    fun onResumed() {
        val page = synchronized(this) { pages.lastOrNull()?.get() } ?: return
        if (shown.add(System.identityHashCode(page))) page.showInterstitialAd() else page.loadBannerAd()
    }

    @Synchronized
    fun onDestroyed(page: AdHost) {
        pages.removeAll { it.get() == null || it.get() === page }
        shown.remove(System.identityHashCode(page))
    }

    companion object {
        @JvmField
        val instance = PromoState()
    }
}
