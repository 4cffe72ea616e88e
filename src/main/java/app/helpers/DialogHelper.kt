/*
 * Dialog helpers that accept null dialogs and skip dialogs whose activity is ending.
 */
package app.helpers

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

object DialogHelper {
    @JvmStatic
    fun isShowing(dialog: Dialog?): Boolean = dialog != null && dialog.isShowing

    /** Dismisses the dialog unless its activity is already going away. */
    @JvmStatic
    fun dismissSafely(dialog: Dialog?) {
        if (dialog == null || !dialog.isShowing) return
        var context = dialog.context
        // Unwraps ContextWrapper layers until an Activity or a plain context is reached, so a
        // dialog on a themed wrapper still finds its activity.
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        // Any exception from dismiss is printed, not rethrown.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
