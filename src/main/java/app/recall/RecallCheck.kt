@file:JvmName("RecallCheck")

package app.recall

import androidx.work.WorkManager
import app.ui.AppContextHolder

// No page is shown any more: the recall work still waiting is cancelled and its reason cleared.
suspend fun recallCheckCoroutine(kind: Int) {
    val id = RecallNotifier.workId ?: return
    try {
        if (WorkManager.isInitialized()) {
            WorkManager.getInstance(AppContextHolder.getAppContext()).cancelWorkById(id)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    RecallNotifier.workId = null
    RecallNotifier.recallIntent = null
    RecallNotifier.recallReason = 0
}
