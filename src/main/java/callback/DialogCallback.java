package callback;

import app.preview.BasePreviewActivity;
import app.preview.PreviewRunnable;
import app.storage.ScanResultItem;
import results.ResultCallback;

/** Kind 24: a junk preview's delete dialog reports each removed file and the total to its page. */
public final class DialogCallback implements ResultCallback {
    public final BasePreviewActivity activity;
    public final int kind;

    public DialogCallback(BasePreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemDeleted(ScanResultItem item) {
        activity.onItemDeleted(item);
    }

    @Override
    public void onResult(int count, long bytes) {
        activity.finishCount = count;
        activity.finishSize = bytes;
        activity.runOnUiThread(new PreviewRunnable(activity, 0));
    }
}
