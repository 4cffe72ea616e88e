package app.feedback

import android.app.Activity
import android.view.View
import app.delegate.MultiDelegate
import app.dialog.ActionDialog2

/** Buttons of the like-us dialog: 0 "maybe later" closes it and leaves the page its host holds, 1 "contact us" only closes it. */
class LikeUsClickListener(private val dialog: ActionDialog2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (kind == 0) {
            ((dialog.host as? MultiDelegate)?.target as? Activity)?.finish()
        }
    }
}
