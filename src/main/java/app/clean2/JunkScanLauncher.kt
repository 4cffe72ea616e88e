/*
 * Runs the junk size scan on the IO dispatcher and suspends the caller until it finishes.
 */
package app.clean2

import app.cleanup.ScanResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CleanSessionViewModel.launchJunkScan(call: ScanResultCallback, startTime: Long){
    withContext(Dispatchers.IO){
        runJunkScan(call, startTime)
    }
}
