/*
 * Sends clicks on a dialog's cancel and ok views to a DialogActions callback and dismisses the
 * dialog through an AppHelper helper. Cancel calls onAction2. Ok calls onItemClick with the stored
 * position. Any other view id calls nothing but still dismisses. The constructor chosen fixes the
 * mode, which decides whether dismissal comes before or after the callback.
 */
package app.dialog;

import ads2.AppHelper;
import android.view.View;

import melbenex.photosrecovery.allrecovery.R;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode; // 0 = dismiss before the callback, 1 = dismiss after it
    public final DialogActions listener;
    public final int position;
    public final android.app.Dialog dialog;

    // Mode 0
    public DialogClickListener(android.app.Dialog dialog, DialogActions listener, int position) {
        this.mode = 0;
        this.dialog = dialog;
        this.listener = listener;
        this.position = position;
    }

    // Mode 1
    public DialogClickListener(DialogActions listener, int position, android.app.Dialog dialog) {
        this.mode = 1;
        this.listener = listener;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 dismisses before reading the id and calls the listener without a null
                // check, so this constructor requires a non-null listener.
                AppHelper.dismissDialogSafely(dialog);
                int id = view.getId();
                if (id == R.id.cancel) {
                    listener.onAction2();
                    return;
                } else {
                    if (id == R.id.ok) {
                        listener.onItemClick(position);
                        return;
                    }
                    return;
                }

            case 1:
                int id2 = view.getId();

                if (id2 == R.id.cancel) {
                    // Unlike mode 0, a null listener is allowed here, and the click then only
                    // dismisses the dialog.
                    if (listener != null) {
                        listener.onAction2();
                    }
                } else if (id2 == R.id.ok) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
                AppHelper.dismissDialogSafely(dialog);
                return;
        }
    }
}
