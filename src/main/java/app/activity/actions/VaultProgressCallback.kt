/*
 * Reports scan progress to `VaultSelectActivity` as a three-argument function type. It throttles
 * the count and label text using counters held in shared `IntRef` holders, and it moves the
 * progress bar toward at most 80 percent, never backward.
 */
package app.activity.actions

import ads2.AppHelper
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity
import kotlin.jvm.internal.Ref

class VaultProgressCallback(
    @JvmField val lastUpdate: Ref.IntRef,
    @JvmField val interval: Ref.IntRef,
    @JvmField val total: Ref.IntRef,
    @JvmField val activity: VaultSelectActivity
) : (Int, Int, String?) -> Unit {

    override fun invoke(current: Int, count: Int, label: String?) {
        // An update is skipped only when all of these hold: there was a previous update, fewer
        // than `interval` items have passed since then, the end is not reached, and the label is
        // non-empty. For example, with last=10, interval=5 and total=100, current=12 is skipped
        // but current=15 updates. A null or empty label is never skipped.
        val last = lastUpdate.element
        // Throttle text updates unless the interval has passed or the last item is reached
        val skip = last >= 0 && current - last < interval.element && (total.element <= 0 || current < total.element) && label != null && label.length != 0
        if (!skip) {
            // The shared `lastUpdate` moves forward only when text is actually refreshed, so the
            // interval is measured from the last visible update.
            lastUpdate.element = current
            activity.statusText?.let { view ->
                view.text = try {
                    // If formatting the count throws, the status text is set to an empty string
                    // rather than ending the callback.
                    AppHelper.formatCountLabel(activity, count, activity.mediaType)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            if (label != null) {
                activity.subText?.text = label
            }
        }
        // Scanning fills the bar up to 80 percent
        val percent = if (total.element > 0) 80 * current / total.element else 0
        // Example: current=50 and total=200 give 80*50/200=20. The bar is only raised, never
        // lowered, and values above 80 are capped at 80.
        if (percent > (activity.progressBar?.progress ?: 0)) {
            activity.progressBar?.progress = if (percent > 80) 80 else percent
        }
    }
}
