package app.contacts;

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
                return 2131558680;
            default:
                return 2131558687;
        }
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object obj, int i) {
        switch (this.viewType) {
            case 0: {
                SummaryViewHolder summaryViewHolder = (SummaryViewHolder) viewHolder;
                MediaInfo mediaInfo = (MediaInfo) obj;
                Date date = new Date(mediaInfo.durationMillis);
                String dateFormat = AppContextHolder.getAppString(2131951786);
                String formattedDate = DateFormat.format(dateFormat, date).toString();
                summaryViewHolder.titleText.setText(mediaInfo.displayName);
                summaryViewHolder.dateText.setText(formattedDate);
                summaryViewHolder.sizeText.setText(String.valueOf(mediaInfo.mediaType));
                // Singular or plural label depending on the count
                int itemsRes = 2131951965;
                if (mediaInfo.mediaType == 1) {
                    itemsRes = 2131952210;
                }
                summaryViewHolder.countText.setText(AppContextHolder.getAppContext().getString(itemsRes));
                return;
            }
            default: {
                MediaItemHolder mediaItemHolder = (MediaItemHolder) viewHolder;
                OptionItem item = (OptionItem) obj;
                if (item != null) {
                    mediaItemHolder.thumbnail.setImageResource(item.iconRes);
                    mediaItemHolder.titleView.setText(item.title);
                    mediaItemHolder.durationView.setText(item.description);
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
        for (OptionItem item : ((ArrayList<OptionItem>) (ArrayList<?>) this.items)) {
            item.selected = position == item.id;
        }
        notifyDataSetChanged();
    }
}
