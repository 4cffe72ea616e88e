package app.preview;

import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.R;

/** Kind 0: every file of the preview was handled; the restore dialog closes and the page shows it restored. */
public final class PreviewUiRunnable implements Runnable {
    public final BasePreviewActivity owner;
    public final int kind;

    public PreviewUiRunnable(BasePreviewActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        BasePreviewActivity activity = owner;
        AppHelper.dismissDialogSafely(activity.mediaTask);
        activity.isRestoreMode = true;
        activity.actionText.setText(R.string.restore);
        activity.updateActionButton(true);
    }
}
