package restore

import app.storage.ScanResultItem
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity
import kotlin.jvm.internal.Ref

// Keeps the item the recovery dialog produced while the reward ad is on screen;
// once the ad has closed it opens the save page at once.
class RestoreDialogCallback(
    private val resultRef: Ref.ObjectRef<ScanResultItem>,
    private val readyRef: Ref.BooleanRef,
    private val activity: EnhanceActivity,
    private val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        resultRef.element = result as? ScanResultItem
        readyRef.element = resultRef.element != null
        if (EnhanceActivity.directRestore) {
            activity.startRecoveryIfReady(activity.sourceItem, resultRef.element, true, readyRef.element)
        }
        return Unit
    }
}
