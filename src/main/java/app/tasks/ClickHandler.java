package app.tasks;

import android.view.View;

import ads.model.MediaPreviewActivity;
import app.chatstore.DeleteMediaBean;
import app.list.MainListAdapter;
import app.media.adapter.MediaListAdapter;
import app.preview.BasePreviewActivity;
import app.preview2.PhotoPreviewAdapter;
import app.preview2.PreviewHolder;
import app.storage.ScanResultItem;
import app.ui.SelectableAdapter;
import com.android.lib.libbase.zjuibase.SelectableItem;
import melbenex.photosrecovery.allrecovery.OpenAdLoadingActivity;

/** Click listener for list rows, the photo remove mark and the inline ad's close icon, picked by kind. */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int position;

    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = -1;
    }

    public ClickHandler(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // A row click selects or clears the row and keeps its date header in step
            case 5:
            case 6:
                ((SelectableAdapter) target).toggleSelectWithHeader((SelectableItem) payload);
                return;
            // A WhatsApp media row's thumbnail opens its preview
            case 7:
                MediaPreviewActivity.launchPreview(((MainListAdapter) target).fragment, (DeleteMediaBean) payload);
                return;
            case 9: {
                // The mark on a picked photo removes it
                PhotoPreviewAdapter adapter = (PhotoPreviewAdapter) target;
                int index = ((PreviewHolder) payload).getBindingAdapterPosition();
                if (adapter.getShowHeader()) {
                    index--;
                }
                if (index < 0 || index >= adapter.getItems().size()) {
                    return;
                }
                adapter.getItems().remove(index);
                adapter.notifyDataSetChanged();
                adapter.getMoreListener().updateSubmitState();
                return;
            }
            case 11: {
                ((View) payload).setVisibility(View.GONE);
                ((OpenAdLoadingActivity) target).onAdClose();
                return;
            }
            case 12:
            case 13: {
                MediaListAdapter adapter = (MediaListAdapter) target;
                BasePreviewActivity.launchPreview(adapter.context, adapter.fragment.getScanType(), false, (ScanResultItem) payload);
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    /** An ad's click handler, with no row of its own. */
    public ClickHandler() {
        this(-1, null, null);
    }

    /** An ad click with a message. Ads report no fill here, so there is no link to open. */
    public void handleWithMessage(DialogHelper banner, String message, int role, android.content.Context context) {
        handleDefault(banner, role, context);
    }

    /** An ad click: the banner records it. */
    public void handleDefault(DialogHelper banner, int role, android.content.Context context) {
        if (banner.renderOptions != null) {
            banner.renderOptions.track(2, role);
        }
    }
}
