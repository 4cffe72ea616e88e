package app.tasks

import android.app.Dialog
import android.view.View

/** The button of a notice dialog (kind 29): closes the dialog. */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as? Dialog)?.dismiss()
    }
}
