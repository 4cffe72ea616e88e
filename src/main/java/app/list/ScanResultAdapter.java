/*
 * Date-grouped list of audio scan results. Each row shows the name and two formatted values, sets
 * the progress ring's maximum from the item's sizeLimit, and passes playback state to
 * DownloadHolder.bindTask. The select button and the row each get a new listener on every bind,
 * carrying the current position. The first row gets a top margin only when showFooter is set and
 * the user is not VIP.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;

import ads2.AppHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.callbacks.ActionClickListener;
import app.selmevio.BaseFileListActivity;
import app.storage.ScanResultItem;
import app.tasks.ClickHandler;
import app.ui.ItemViewHolder;
import com.android.lib.libbase.zjuibase.SelectableItem;
import app.ads.AdsInitializer;

import melbenex.photosrecovery.allrecovery.view.CircleProgressBar;

public final class ScanResultAdapter extends BaseDateAdapter {
    /**
     * Only affects the first row's top margin; the margin is applied only when this is true.
     */
    public boolean showFooter;

    public ScanResultAdapter(BaseFileListActivity context, BaseFileListActivity listener) {
        super(context, listener);
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.item_download_file;
    }

    @Override
    public final ItemViewHolder createItemViewHolder(int position, View view) {
        return new DownloadHolder(view);
    }

    @Override
    public final void bindItemViewHolder(ItemViewHolder holder, SelectableItem item, int position) {
        ScanResultItem scanResultItem = null;
        if (holder instanceof DownloadHolder) {
            DownloadHolder downloadHolder = (DownloadHolder) holder;
            if (item instanceof ScanResultItem) {
                scanResultItem = (ScanResultItem) item;
            }
            if (scanResultItem != null) {
                downloadHolder.nameView.setText(scanResultItem.name);

                downloadHolder.sizeView.setText(AppHelper.formatDuration(scanResultItem.sizeLimit));
                downloadHolder.dateView.setText(AppHelper.formatFileSize(scanResultItem.createdTime));

                CircleProgressBar progressBar = downloadHolder.progressBar;

                int sizeLimit = scanResultItem.sizeLimit;
                // The ring's maximum comes from sizeLimit, so progress values from the player are
                // measured against it.
                progressBar.setMax(sizeLimit);

                // currentPath must be set before bindTask, which ignores the call unless the paths
                // match.
                downloadHolder.currentPath = scanResultItem.path;

                // Passing false means an existing shared player on this path is reused, but no new
                // player is created for the row.
                downloadHolder.bindTask(this.context, scanResultItem, false);

                ImageView imageView = downloadHolder.selectButton;
                // A new listener is created per bind, so it carries this holder, this item and the
                // position now shown.
                ActionClickListener listener = new ActionClickListener(this, downloadHolder, scanResultItem, position);
                imageView.setOnClickListener(listener);

                View view = downloadHolder.itemView;

                ClickHandler clickHandler = new ClickHandler(this, scanResultItem, position, 5);
                view.setOnClickListener(clickHandler);

                ((ImageView) downloadHolder.clickTarget).setSelected(item.isSelect());
            }
        }
    }

    @Override
    public final void applyMargin(RecyclerView.LayoutParams params, int position) {
        // Example: position 0 with showFooter true and no VIP gets list_top_margin. Any other
        // case, such as position 0 with showFooter false, gets 0, which also clears margins left
        // on recycled views.
        if (position != 0 || AdsInitializer.isVipUser() || !this.showFooter) {
            params.topMargin = 0;
            return;
        }
        params.topMargin = this.context.getResources().getDimensionPixelSize(R.dimen.list_top_margin);
    }
}
