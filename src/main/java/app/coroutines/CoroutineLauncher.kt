package app.coroutines

import androidx.lifecycle.viewModelScope
import app.clean2.CleanSessionViewModel
import app.clean2.startScanCoroutine
import app.cleanup.ScanResultCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts coroutines for Java callers. */
object CoroutineLauncher {
    /** Starts the junk scan of [cleaner] in its view model's scope; it stops after [timeoutMillis]. */
    @JvmStatic
    fun launchScan(
        cleaner: CleanSessionViewModel,
        timeoutMillis: Long,
        sourceFlow: ScanResultCallback,
        targetFlow: ScanResultCallback
    ): Job = cleaner.viewModelScope.launch {
        startScanCoroutine(cleaner, timeoutMillis, sourceFlow, targetFlow)
    }
}
