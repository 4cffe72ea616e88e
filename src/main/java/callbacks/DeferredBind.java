package callbacks;

import app.recovery.ui.ScanResultFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import android.content.Intent;

import ads.model.BaseStorageActivity;
import ads.model.MediaPreviewActivity;
import app.dialog.ActionCallback2;
import app.dialog.ExportDialog;
import app.dialog.RetryCallback;

/** Dialog callbacks bound to their screen; kind picks the action. */
public final class DeferredBind implements RetryCallback, ActionCallback2, OnRefreshListener, app.cleanup.UnreadCountRunnable {
    public final Object owner;
    public final int kind;

    public DeferredBind(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    // 9: the storage screen asks again for the folder grant
    @Override
    public void onRetry() {
        if (kind == 9) {
            BaseStorageActivity activity = (BaseStorageActivity) owner;
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 500);
        }
    }

    // 8: the preview screen goes on to recover its selected items
    @Override
    public void onDone() {
        if (kind == 8) {
            MediaPreviewActivity activity = (MediaPreviewActivity) owner;
            ads2.AppHelper.showDialogSafely(activity,
                    new ExportDialog(activity, false, activity.getSelectedItems(), null));
        }
    }

    // 1: pulling the scan results down reloads them
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (kind == 1) {
            ((ScanResultFragment) owner).loadData(false);
        }
    }

    // 6: the vault select list shows the text found for the item
    @Override
    public void onResult(String result) {
        if (kind == 6) {
            android.widget.TextView text = ((app.media.adapter.VaultItemViewHolder) owner).sizeText;
            if (text != null) {
                text.setText(result);
            }
        }
    }
}
