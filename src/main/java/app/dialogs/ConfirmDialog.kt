/*
 * A bottom-sheet confirmation that fills a title, a message and two buttons from constructor text.
 * Each button tap goes to an ActionClickListener, with index 1 for confirm and 0 for cancel.
 * onConfirm and onCancel can be set either through the fields or through the setters.
 */
package app.dialogs

import melbenex.photosrecovery.allrecovery.R
import android.app.Activity
import android.widget.TextView
import app.ui.BottomSheetDialogBase

class ConfirmDialog(
    activity: Activity,
    val title: String,
    val message: String,
    val confirmText: String,
    val cancelText: String
) : BottomSheetDialogBase(activity, R.style.BottomSheetDialog) {

    @JvmField var onConfirm: (() -> Unit)? = null
    @JvmField var onCancel: (() -> Unit)? = null

    override val layoutResId: Int get() = R.layout.dialog_confirm

    override fun initViews() {}

    override fun setUpContent() {
        // Each view is looked up with a safe call, so a layout lacking an id leaves that text or
        // button unset instead of throwing.
        findViewById<TextView>(R.id.title)?.text = title
        findViewById<TextView>(R.id.tv_dlg_message)?.text = message
        findViewById<TextView>(R.id.btn_confirm)?.run {
            text = confirmText
            setOnClickListener(ActionClickListener(this@ConfirmDialog, 1))
        }
        findViewById<TextView>(R.id.btn_cancel)?.run {
            text = cancelText
            setOnClickListener(ActionClickListener(this@ConfirmDialog, 0))
        }
    }

    /** Whether a tap outside or the back key may close the dialog. */
    fun setDismissible(dismissible: Boolean) {
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
    }

    fun setOnConfirm(callback: (() -> Unit)?) {
        onConfirm = callback
    }

    fun setOnCancel(callback: (() -> Unit)?) {
        onCancel = callback
    }
}
