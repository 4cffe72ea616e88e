/*
 * Loads the items for VaultSelectActivity on the IO dispatcher while a progress job animates on
 * the main thread. It then fills the activity's list and adapter and finishes the progress bar.
 * Any earlier load's progress job is cancelled first, and the new one is cancelled as soon as
 * loading returns.
 */
package app.activity.actions

import androidx.lifecycle.lifecycleScope
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VaultSelectLoadTask(private val activity: VaultSelectActivity) {
    suspend operator fun invoke() {
        activity.loadJob?.cancel(null)
        activity.loadJob = activity.lifecycleScope.launch(Dispatchers.Main,
            block = VaultSelectProgressJob(activity, null) as suspend CoroutineScope.() -> Unit
        )
        val totalHolder = Ref.IntRef()
        val lastProgressHolder = Ref.IntRef().apply { element = -1 }
        val speedRateHolder = Ref.IntRef().apply { element = 3 }
        val result = withContext(Dispatchers.IO) {
            VaultSelectLoadJob(activity, totalHolder, speedRateHolder, lastProgressHolder).load() as ArrayList<*>
        }
        activity.loadJob?.cancel(null)
        activity.selectedItems.clear()
        activity.selectedItems.addAll(result)
        activity.adapter?.setList(ArrayList(activity.selectedItems), activity.pageSize)
        activity.restorePlayback(activity.selectedItems.filterIsInstance<app.storage.ScanResultItem>())
        val startProgress = activity.progressBar?.progress ?: 0
        // Example: 40 items give 40*5/20 = 10 ms, which is raised to the 100 ms floor; 1000 items
        // give 250 ms per step. The bar climbs from the larger of 80 and its current value up to
        // 100.
        val loadTimes = (activity.selectedItems.size * 5).toDouble() / 20
        val progressDelay = loadTimes.toLong().coerceAtLeast(100L)
        val beginProgress = if (startProgress < 80) 80 else startProgress
        var progress = beginProgress
        // Step the progress bar up to 100 once loading has finished
        while (progress < 100) {
            progress++
            activity.progressBar?.progress = progress
            delay(progressDelay)
        }
        // The empty or content view is shown only after the bar reaches 100.
        if (activity.selectedItems.isEmpty()) activity.showEmpty() else activity.showContent()
    }
}
