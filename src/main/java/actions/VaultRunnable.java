/*
 * A Runnable posted for the security-question page; it does nothing once the page is finishing or
 * the view it needs is null.
 */
package actions;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import melbenex.photosrecovery.allrecovery.activity.VaultSecurityQuestionActivity;

// 0: focuses the first answer and opens the keyboard; 1: scrolls the page down to its end view
public final class VaultRunnable implements Runnable {
    private final VaultSecurityQuestionActivity activity;
    private final int kind;

    public VaultRunnable(VaultSecurityQuestionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        if (kind == 0) {
            EditText field = activity.answerField1;
            if (field == null) return;
            field.requestFocus();
            // Focus comes first so the input method shows for the focused field; a null manager
            // skips only the keyboard.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            View anchor = activity.anchorView;
            if (anchor == null) return;
            // Any kind other than 0 lands here: the drawing rect is in the anchor's own
            // coordinates, and requestRectangleOnScreen asks the parents to scroll until it is
            // visible.
            Rect rect = new Rect();
            anchor.getDrawingRect(rect);
            anchor.requestRectangleOnScreen(rect, false);
        }
    }
}
