package app.activity.actions

import androidx.lifecycle.lifecycleScope
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VaultSelectLoadTask(private val activity: VaultSelectActivity) {
    suspend operator fun invoke() {
        activity.progressJob?.cancel(null)
        activity.progressJob = activity.lifecycleScope.launch(Dispatchers.Main) {
            VaultSelectProgressJob(activity).invoke()
        }
        val totalHolder = Ref.IntRef()
        val lastProgressHolder = Ref.IntRef().apply { element = -1 }
        val speedRateHolder = Ref.IntRef().apply { element = 3 }
        val result = withContext(Dispatchers.IO) {
            VaultSelectLoadJob(activity, totalHolder, speedRateHolder, lastProgressHolder).invoke()
        }
        activity.progressJob?.cancel(null)
        activity.dataList.clear()
        activity.dataList.addAll(result)
        activity.adapter?.setList(activity.dataList.toMutableList(), activity.selectedItems)
        val startProgress = activity.progressBar?.progress ?: 0
        val loadTimes = (activity.dataList.size * 5).toDouble() / 20
        activity.progressDelay = loadTimes.toLong().coerceAtLeast(100L)
        val beginProgress = if (startProgress < 80) 80 else startProgress
        var progress = beginProgress
        // Step the progress bar up to 100 once loading has finished
        while (progress < 100) {
            progress++
            activity.progressBar?.setProgress(progress)
            delay(activity.progressDelay)
        }
    }
}
