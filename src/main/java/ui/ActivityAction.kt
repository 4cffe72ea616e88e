package ui

import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity

// 7: back on the save page asks first whether to leave the enhanced photo unsaved
class ActivityAction(private val activity: EnhanceSaveActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (kind == 7) {
            activity.showCompareDialog()
        }
    }
}
