package app.callback

import app.preview.BasePreviewActivity

/** 9: the leave prompt of a preview opened from the junk clean: confirming closes the preview. */
class ConfirmCallback(private val activity: BasePreviewActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 9 && !activity.isFinishing) {
            activity.finish()
        }
    }
}
