/*
 * Loads the media of the activity's current type through `VaultFileManager.queryMedias`. It builds
 * the cache action and the progress callback from the same three `IntRef` holders, so both share
 * one set of progress counters.
 */
package app.activity.actions

import app.activity.actions.CacheTaskAction
import app.vault.VaultFileManager
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity
import kotlin.jvm.internal.Ref

class VaultSelectLoadJob(
    @JvmField val activity: VaultSelectActivity,
    @JvmField val lastUpdate: Ref.IntRef,
    @JvmField val interval: Ref.IntRef,
    @JvmField val total: Ref.IntRef
) {
    suspend fun load(): Any? {
        val type = activity.mediaType
        // The result of `queryMedias` is returned unchanged; the cache action is built with code
        // 2.
        return VaultFileManager.queryMedias(
            type,
            CacheTaskAction(activity, lastUpdate, interval, 2),
            VaultProgressCallback(total, interval, lastUpdate, activity)
        )
    }
}
