/*
 * Replays the stored scan sizes onto the phone cleaner page through UiTask.
 */
package pages

import app.junk.prefs.JunkCachePreferences
import melbenex.photosrecovery.allrecovery.ui.act.PhoneCleanerActivity
import tasks.UiTask

/** Kind 3: shows again on the phone cleaner page every scan size already stored. */
class UiRunnable(val activity: PhoneCleanerActivity, val kind: Int) : Runnable {
    override fun run() {
        if (kind != 3) return
        val sizes = longArrayOf(
            JunkCachePreferences.lastDuplicateCleanSize,
            JunkCachePreferences.lastSelmeVioScanSize,
            JunkCachePreferences.lastBigVideosCleanSize,
            JunkCachePreferences.lastScreenShotsCleanSize
        )
        // Array indexes 0 to 3 become UiTask types 4 to 7 in this order; a size of -1 or less is
        // skipped.
        for (i in sizes.indices) {
            if (sizes[i] > -1L) UiTask(activity, i + 4, 1, sizes[i]).run()
        }
    }
}
