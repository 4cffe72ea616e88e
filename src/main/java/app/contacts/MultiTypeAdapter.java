/*
 * Serves two list kinds fixed by viewType: 0 uses the summary layout with SummaryViewHolder and
 * MediaInfo items, any other value the entry layout with MediaItemHolder and OptionItem items.
 * getLayoutRes, createHolder and bindItem switch on the same field, which keeps the holder cast in
 * bindItem consistent with the holder created. selectPosition marks options by id and redraws
 * every row.
 */
package app.contacts;

import melbenex.photosrecovery.allrecovery.R;
import cleanui.ListDataStore;

import android.text.format.DateFormat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.MediaItemHolder;
import app.option.OptionItem;
import app.ui.AppContextHolder;

import java.util.ArrayList;
import java.util.Date;

public final class MultiTypeAdapter extends ListDataStore {
    public final int viewType;

    public MultiTypeAdapter(int i) {
        this.viewType = i;
    }

    @Override
    public final int getLayoutRes() {
        switch (this.viewType) {
            case 0:
                return R.layout.item_media_summary;
            default:
                return R.layout.item_media_entry;
        }
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object obj, int i) {
        switch (this.viewType) {
            case 0: {
                SummaryViewHolder summaryViewHolder = (SummaryViewHolder) viewHolder;
                MediaInfo mediaInfo = (MediaInfo) obj;
                // durationMillis is formatted as a point in time using the pattern from
                // date_format_default.
                Date date = new Date(mediaInfo.durationMillis);
                String dateFormat = AppContextHolder.getAppString(R.string.date_format_default);
                String formattedDate = DateFormat.format(dateFormat, date).toString();
                summaryViewHolder.titleText.setText(mediaInfo.displayName);
                summaryViewHolder.dateText.setText(formattedDate);
                // An item with mediaType 1 shows 1 here and takes the summary_videos label; any
                // other value keeps summary_items.
                summaryViewHolder.sizeText.setText(String.valueOf(mediaInfo.mediaType));
                // Singular or plural label depending on the count
                int itemsRes = R.string.summary_items;
                if (mediaInfo.mediaType == 1) {
                    itemsRes = R.string.summary_videos;
                }
                summaryViewHolder.countText.setText(AppContextHolder.getAppContext().getString(itemsRes));
                return;
            }
            default: {
                MediaItemHolder mediaItemHolder = (MediaItemHolder) viewHolder;
                OptionItem item = (OptionItem) obj;
                // A null item leaves the recycled holder showing whatever it last bound.
                if (item != null) {
                    mediaItemHolder.thumbnail.setImageResource(item.iconRes);
                    mediaItemHolder.titleView.setText(item.title);
                    mediaItemHolder.durationView.setText(item.description);
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so unselected rows reserve
                    // no space for the check mark.
                    if (item.selected) {
                        mediaItemHolder.checkView.setVisibility(0);
                    } else {
                        mediaItemHolder.checkView.setVisibility(8);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View view) {
        switch (this.viewType) {
            case 0:
                return new SummaryViewHolder(view);

            default:
                return new MediaItemHolder(view);
        }
    }

    public void selectPosition(int position) {
        // Compares item.id, not list index: each item whose id equals position becomes selected
        // and every other is cleared, so an unmatched position clears all. Items are iterated as
        // OptionItem, so this suits only a non-zero viewType.
        for (OptionItem item : ((ArrayList<OptionItem>) (ArrayList<?>) this.items)) {
            item.selected = position == item.id;
        }
        notifyDataSetChanged();
    }
}
