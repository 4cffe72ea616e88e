/*
 * Makes a bottom sheet dismissable through accessibility services for as long as the dialog's
 * cancelable flag allows it. The flag is read afresh each time the node is built and each time an
 * action arrives, so later changes to it take effect. Kind is stored but not used.
 */
package app.sheet

import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.ui.BottomSheetDialogBase

/** Offers "dismiss" to accessibility services while the sheet can be cancelled. */
class InsetsApplyListener(private val dialog: BottomSheetDialogBase, private val kind: Int) :
    AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (dialog.cancelable) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS)
            info.isDismissable = true
        } else {
            info.isDismissable = false
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // A dismiss action calls cancel on the dialog. Any other action, or any action on a
        // non-cancelable dialog, goes to the default handling.
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && dialog.cancelable) {
            dialog.cancel()
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
