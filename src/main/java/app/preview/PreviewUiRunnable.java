package app.preview;

import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.R;

/** Kind 0: every file of the preview failed to copy; the restore dialog closes and the page says so. */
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
        AppHelper.dismissDialogSafely(activity.restoreTask);
        AppHelper.showInfoIconToast(activity, activity.getString(R.string.restore_failed));
    }
}
