/*
 * Date-grouped list of recovered files in a detail layout. Each row shows a name, a relative date,
 * a formatted size text and an icon chosen from the file extension. Headers, the last row's margin
 * and the scroll popup come from BaseDateAdapter. This class adds the row layout, the holder
 * wiring and the top margin for the first row.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads2.AppHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.selmevio.BaseFileListActivity;
import app.storage.ScanResultItem;
import app.tasks.ClickHandler;
import app.ui.ItemViewHolder;
import com.android.lib.libbase.zjuibase.SelectableItem;
import app.ads.AdsInitializer;
import app.datepicker.DateFormats;

public final class DetailAdapter extends BaseDateAdapter {
    public DetailAdapter(BaseFileListActivity baseFileListActivity, BaseFileListActivity baseFileListActivity2) {
        super(baseFileListActivity, baseFileListActivity2);
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.item_media_detail;
    }

    @Override
    public final ItemViewHolder createItemViewHolder(int position, View view) {
        // DetailHolder's text and icon fields are filled here, since its own constructor leaves
        // them null.
        DetailHolder detailHolder = new DetailHolder(view);
        detailHolder.nameView = (TextView) view.findViewById(R.id.detail_name_text);
        detailHolder.dateView = (TextView) view.findViewById(R.id.detail_date_text);
        detailHolder.sizeView = (TextView) view.findViewById(R.id.detail_size_text);
        detailHolder.iconView = (ImageView) view.findViewById(R.id.detail_icon);
        return detailHolder;
    }

    @Override
    public final void bindItemViewHolder(ItemViewHolder holder, SelectableItem item, int position) {
        ScanResultItem scanResultItem = null;
        if (holder instanceof DetailHolder) {
            DetailHolder detailHolder = (DetailHolder) holder;
            if (item instanceof ScanResultItem) {
                scanResultItem = (ScanResultItem) item;
            }
            // Rows whose item is not a ScanResultItem are left unbound.
            if (scanResultItem != null) {
                // The date uses the list_date_format string and the item's modifiedTime.
                detailHolder.dateView.setText(DateFormats.formatRelativeDate(this.context, this.context.getString(R.string.list_date_format), scanResultItem.modifiedTime));
                String formattedSize = AppHelper.formatFileSize(scanResultItem.createdTime);
                detailHolder.sizeView.setText(formattedSize);
                String name = scanResultItem.name;
                detailHolder.nameView.setText(name);
                int iconResId = AppHelper.getFileIconRes(scanResultItem.extension, false);
                detailHolder.iconView.setImageResource(iconResId);
                // A new ClickHandler of kind 6 is attached on every bind and carries the current
                // position, so a recycled row acts on the item it now shows.
                detailHolder.itemView.setOnClickListener(new ClickHandler(this, scanResultItem, position, 6));
                ((ImageView) detailHolder.clickTarget).setSelected(item.isSelect());
            }
        }
    }

    @Override // app.list.BaseDateAdapter
    public final void applyMargin(RecyclerView.LayoutParams params, int position) {
        // Only the first row of a non-VIP user gets list_top_margin. For example, position 0
        // without VIP gets the margin, while position 3 or any VIP user gets 0. The reset to 0
        // matters because the params come from recycled views.
        if (position != 0 || AdsInitializer.isVipUser()) {
            params.topMargin = 0;
        } else {
            params.topMargin = this.context.getResources().getDimensionPixelSize(R.dimen.list_top_margin);
        }
    }
}
