/*
 * Base for date-grouped file lists built on SelectionBase. It supplies the date header layout and
 * holder, labels each header as today, yesterday or a formatted date, feeds each row's date to the
 * fast scroller's popup, and gives the last row a bottom margin. Subclasses supply the item rows
 * and set each row's top margin through applyMargin. onBindViewHolder calls applyMargin after it
 * sets the bottom margin and before it puts the params back on the view. The page-mode, search and
 * update methods pass the activity's list changes down to the inherited item and backup lists.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.model.SelectionBase;
import app.selmevio.BaseFileListActivity;
import app.storage.ScanResultItem;
import app.ui.HeaderViewHolder;
import app.utils.SdkUtils;
import com.android.lib.libbase.zjuibase.SelectableItem;
import dates.DateItem;

import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller;

public abstract class BaseDateAdapter extends SelectionBase implements RecyclerViewFastScroller.OnPopupTextUpdate {
    /**
     * Used for resources, strings and date formatting in every bind.
     */
    public final BaseFileListActivity context;
    public final BaseFileListActivity listener;

    public BaseDateAdapter(BaseFileListActivity context, BaseFileListActivity listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.item_section_date_header;
    }

    @Override
    public final HeaderViewHolder createHeaderViewHolder(View view) {
        HeaderHolder headerHolder = new HeaderHolder(view);
        headerHolder.titleView = (TextView) view.findViewById(R.id.section_date_title);
        return headerHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Holders are reused, so every row that is not last is reset to 0. Without the reset, a
        // recycled holder that once showed the last row would keep the extra space.
        if (position == this.items.size() - 1) {
            params.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.list_bottom_margin);
        } else {
            params.bottomMargin = 0;
        }
        // Subclasses set the top margin on the same params object before it is applied, so both
        // margins take effect together.
        applyMargin(params, position);
        holder.itemView.setLayoutParams(params);
    }

    /**
     * Called on every bind. Implementations should set topMargin for each position, because the
     * params come from a recycled view and keep whatever value they last had.
     */
    public abstract void applyMargin(RecyclerView.LayoutParams params, int position);

    @Override
    public final CharSequence onChange(int index) {
        // Stays 0 when index is past the end, when the entry is null, or when the entry is neither
        // a DateItem nor a ScanResultItem. In those cases 0 is still formatted; empty text is
        // never returned.
        long time = 0;
        if (this.items.size() > index && this.items.get(index) != null) {
            SelectableItem item = (SelectableItem) this.items.get(index);
            if (item instanceof DateItem) {
                time = ((DateItem) item).timestamp;
            } else if (item instanceof ScanResultItem) {
                time = ((ScanResultItem) item).modifiedTime;
            }
        }
        return SdkUtils.formatDateTime(this.context, time);
    }

    @Override
    public final void bindHeaderViewHolder(HeaderViewHolder holder, SelectableItem header) {
        String formattedDate;
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            DateItem dateItem = null;
            if (header instanceof DateItem) {
                dateItem = (DateItem) header;
            }
            // A header that is not a DateItem is left unbound and keeps whatever text its recycled
            // view last showed.
            if (dateItem != null) {
                long timestamp = dateItem.timestamp;
                String formattedDate2 = SdkUtils.formatDate(this.context, timestamp);
                String formattedToday = SdkUtils.formatDate(this.context, System.currentTimeMillis());
                // 86400000 ms is 24 hours, so this is the formatted date of the moment exactly one
                // day back. Headers are matched by comparing formatted strings, not raw
                // timestamps. For example, a header stamped earlier today formats the same as now
                // and shows the date_today string.
                String formattedYesterday = SdkUtils.formatDate(this.context, System.currentTimeMillis() - 86400000L);
                if (TextUtils.equals(formattedDate2, formattedToday)) {
                    formattedDate = this.context.getString(R.string.date_today);
                } else if (TextUtils.equals(formattedDate2, formattedYesterday)) {
                    formattedDate = this.context.getString(R.string.date_yesterday);
                } else {
                    formattedDate = formattedDate2;
                }
                // The header view's selected state then mirrors the header item's isSelect flag.
                headerHolder.titleView.setText(formattedDate);
                ((TextView) headerHolder.headerView).setSelected(header.isSelect());
            }
        }
    }

    /** Shows these rows in the list's page mode; modes 30 and 40 group them under their headers. */
    public final void showItems(int mode, List items) {
        setItems(new ArrayList(items), mode == 30 || mode == 40);
    }

    public final void setAllSelected(boolean selected) {
        selectAll(selected);
    }

    /** Takes a file that went elsewhere out of the list and shows the rest in the list's page mode. */
    public final void updateItem(ScanResultItem item, int mode) {
        // The list is rebuilt from a copy of backupItems in the given mode only when
        // removeItemAndUpdateSelection returns true.
        if (removeItemAndUpdateSelection(item, mode)) {
            executeInBackground(mode, new ArrayList(this.backupItems));
        }
    }

    /** Ends a search: the full list comes back. */
    public final void resetSearch() {
        if (!this.backupItems.isEmpty()) {
            restoreItems();
        }
    }
}
