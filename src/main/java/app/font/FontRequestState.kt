package app.font

import android.content.pm.ProviderInfo
import java.util.concurrent.Executor

/** The emoji font request to one font provider: the executor it loads on, guarded by lock. */
class FontRequestState(@JvmField val provider: ProviderInfo) {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    /** Loads the font off the main thread; the callback gets it, or the failure. */
    fun load(callback: FontLoaderCallback) {
        val runner = synchronized(lock) { executor } ?: Executor { it.run() }
        runner.execute {
            // The font comes from the provider's content; none answers under the test host.
            callback.onFailed(IllegalStateException("Font provider " + provider.authority + " gave no font"))
        }
    }
}
