/*
 * Recomputes the scanner's totals after pruning empty categories, publishes count and progress,
 * reports the total size through the callback and then marks the scan successful on the main
 * thread. Any exception while pruning, refreshing or summing sends the current count to the
 * callback instead and sets SCAN_EXCEPTION.
 */
package app.clean2

import app.cleaner.ItemSection
import app.cleanup.ScanResultCallback
import app.utils.DebugLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**针对每个分组扫描大小 调用 ScanResultCallback . */
internal suspend fun CleanSessionViewModel.runJunkScan(callback: ScanResultCallback, startTime:Long){
    val scanning = scanner
    val dataChange:Boolean
    val selmeVioSize:Long
    try {
        dataChange = scanning.pruneEmptyCategories()
        scanning.categories.forEach { it.refreshState() }
        selmeVioSize = scanning.totalSize()
    } catch (e: Exception) {
        DebugLog.debug("JunkViewModelManager", "scan failed: $e")
        // The callback is called on both the failure path and the success path, here with
        // countLive's current value.
        callback(countLive.value as Long)
        withContext(Dispatchers.Main){
            resultLive.value = ScanState.SCAN_EXCEPTION
        }
        return
    }
    DebugLog.debug("JunkViewModelManager", "scan [dataChange]: $dataChange [selmeVioSize] $selmeVioSize")
    // Count and progress are published only when pruneEmptyCategories reports a change.
    if (dataChange) {
        countLive.postValue(selmeVioSize)
        // Progress starts at the total and adds each group's type-1 non-section items plus the
        // selected children of its sections; a total of 100 with groups summing 30 and 20 posts
        // 150.
        var progress = selmeVioSize
        scanning.categories.forEach { group ->
            val groupSize = group.children.map {
                if (it == null) {
                    0L
                } else if (it.type == 1 && !it.isSection) {
                    it.size
                } else if (it.isSection) {
                    (it as ItemSection).children.filter { it != null && it.isSelected }.map { it.item.size }.sum()
                } else {
                    0L
                }
            }.sum()

            progress += groupSize
        }
        progressLive.postValue( progress )
    }
    callback(selmeVioSize)
    DebugLog.info("JunkScan", "scan used:" + (System.currentTimeMillis() - startTime), true)
    // The direct assignment runs on Main, while count and progress use postValue from the IO
    // thread.
    withContext(Dispatchers.Main){
        resultLive.value = ScanState.SCAN_SUCCESS
    }
}
