package app.feedback

import android.view.View
import app.dialog.ActionDialog2
import util.PositiveListener

/** Buttons of the like-us dialog: 0 "maybe later" only closes it, 1 "contact us" tells the host. */
class LikeUsClickListener(private val dialog: ActionDialog2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (kind == 1) {
            (dialog.host as? PositiveListener)?.onPositive()
        }
    }
}
