package app.sheet

import android.view.View
import app.ui.BottomSheetDialogBase
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Closes the dialog once its sheet is hidden: kind 0 cancels it, kind 1 dismisses it. */
class SheetStateListener(private val dialog: BottomSheetDialogBase, private val kind: Int) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState != BottomSheetBehavior.STATE_HIDDEN) return
        if (kind == 0) dialog.cancel() else dialog.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
