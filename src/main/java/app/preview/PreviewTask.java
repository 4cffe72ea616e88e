/*
 * Finishes a restore in two steps. Kind 0 dismisses the restore dialog and posts a kind-1
 * PreviewTask on the main handler 200 ms later. Kind 1 shows an info-icon toast with the home_item
 * string.
 */
package app.preview;

import android.content.Context;

import melbenex.photosrecovery.allrecovery.R;
import ads2.AppHelper;

/**
 * Runnable that dismisses the restore dialog and shows a follow-up toast.
 */
public final class PreviewTask implements Runnable {

    public final int kind;
    public final BasePreviewActivity owner;

    public PreviewTask(BasePreviewActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                BasePreviewActivity activity = owner;
                AppHelper.dismissDialogSafely(activity.restoreTask);
                // The 200 ms delay keeps the toast from appearing in the same moment the dialog is
                // dismissed.
                activity.mainHandler.postDelayed(new PreviewTask(activity, 1), 200L);
                return;
            default:
                Context context = owner;
                AppHelper.showInfoIconToast(context, context.getString(R.string.home_item));
        }
    }
}
