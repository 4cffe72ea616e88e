/*
 * A WorkManager worker that shows the recall notification only when its own id equals
 * RecallNotifier.workId. Any exception from that step is printed and swallowed, and the worker
 * returns success in every case.
 */
package melbenex.photosrecovery.allrecovery.manager.recall

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.recall.RecallNotifier
import strings.DecodedText2

class RecallWork(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    override fun doWork(): Result {
        try {
            if (id == RecallNotifier.workId) {
                RecallNotifier.showRecallNotification(applicationContext)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val success = Result.success()
        DecodedText2.decodeText("", "")
        return success
    }

}
