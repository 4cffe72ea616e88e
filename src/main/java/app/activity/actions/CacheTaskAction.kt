package app.activity.actions

import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity
import kotlin.jvm.internal.Ref

/** Starts the vault page's load progress once the number of files to scan is known. */
class CacheTaskAction(
    @JvmField val activity: VaultSelectActivity,
    @JvmField val total: Ref.IntRef,
    @JvmField val interval: Ref.IntRef,
    @JvmField val kind: Int
) {
    fun startProgress(startTime: Long, count: Int) {
        activity.startTime = startTime
        total.element = count
        // About a hundred text updates over the whole scan
        interval.element = (count / 100).coerceAtLeast(interval.element)
    }
}
