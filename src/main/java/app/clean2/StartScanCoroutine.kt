/*
 * Starts a scan unless one is already running. It zeroes the count, marks the result as scanning,
 * clears every scanner group, then collects the scan flow within a time limit. Each value goes to
 * updateHistoryJunkSize and errors go to handleScanError.
 */
package app.clean2

import app.cleanup.ScanResultCallback
import app.logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeoutOrNull

suspend fun CoroutineScope.startScanCoroutine(cleaner: CleanSessionViewModel, timestamp: Long, sourceFlow: ScanResultCallback, targetFlow: ScanResultCallback) {
    val currentResult = cleaner.resultLive.getValue()
    val scanningState = ScanState.SCANNING
    if (currentResult == scanningState) {
        AppLogger.v("AllCleaner>>>>already scanning")
        return
    }
    cleaner.countLive.setValue(0L)
    cleaner.resultLive.setValue(scanningState)
    val scanStartTimeMillis = System.currentTimeMillis()

    // If the timestamp limit in milliseconds passes first, withTimeoutOrNull cancels collection
    // and returns null. onCompletion also runs on cancellation, so ScanTimeoutLambda gets the
    // start time either way.
    withTimeoutOrNull(timestamp) {
        // Reset every group before a new scan
        for (category in cleaner.scanner.groups()) {
            category.count = 0L
            category.items.clear()
            category.reset()
        }

        val scanFlow = cleaner.scanner.scan()
        scanFlow
            .onEach { cleaner.updateHistoryJunkSize(it) }
            .catch { cleaner.handleScanError(it) }
            .onCompletion { ScanTimeoutLambda(scanStartTimeMillis, sourceFlow, targetFlow, null, cleaner).invokeSuspend(Unit) }
            .collect()
    }
}
