package actions

import app.activity.actions.EnhanceSaveFlowTask
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity
import kotlin.coroutines.Continuation

/** Saves the enhanced photo and opens the finish page (see [EnhanceSaveFlowTask]). */
class SaveResultTask(
    private val activity: EnhanceSaveActivity,
    private val completion: Continuation<Unit>?
) {
    suspend operator fun invoke() {
        EnhanceSaveFlowTask(activity)()
    }
}
