package banner

import listeners.AdLifecycleListener
import java.util.concurrent.CopyOnWriteArrayList

/** The screens that show a banner: a screen loads its ad when it registers and shows it on each refresh. */
class BannerAdManager {
    private val listeners = CopyOnWriteArrayList<AdLifecycleListener>()

    fun register(listener: AdLifecycleListener) {
        if (listeners.addIfAbsent(listener)) {
            listener.loadAd()
        }
    }

    fun unregister(listener: AdLifecycleListener) {
        listeners.remove(listener)
    }

    fun refresh() {
        for (listener in listeners) {
            listener.showAd()
        }
    }

    companion object {
        @JvmStatic
        val instance = BannerAdManager()
    }
}
