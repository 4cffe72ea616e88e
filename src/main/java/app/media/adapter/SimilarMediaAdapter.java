/*
 * Feeds a grid RecyclerView of similar media under group headers. items is one flat list in which
 * an entry whose selected flag is true is drawn as a header (view type 2) and any other entry as a
 * media cell (type 1). groupedItems maps each header entry to its group's members, and
 * selectedItems holds the checked media; onBindViewHolder reads both to draw checkmarks and the
 * header's select-all or unselect-all label. Cell sizes follow spanCount, and clicks are passed on
 * with this adapter through IndexClickListener, ClickDispatcher and ActionClickListener.
 */
package app.media.adapter;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ads2.AppHelper;
import ads2.ItemCollection;
import app.ads.callbacks.ClickDispatcher;
import app.config.RemoteConfig;
import app.dialog.ActionClickListener;
import app.list.IndexClickListener;
import app.storage.ScanResultItem;
import app.utils.SdkUtils;

import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller;
import melbenex.photosrecovery.allrecovery.view.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class SimilarMediaAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter implements RecyclerViewFastScroller.OnPopupTextUpdate {
    /**
     * Headers and media cells in display order; a null entry is created as a media cell but bound
     * with only its bottom margin.
     */
    public final ArrayList<ScanResultItem> items = new ArrayList<>();
    public final CleanSimilarMediaActivity activity;
    public final CleanSimilarMediaActivity hostActivity;
    /**
     * Read once at construction; it picks the dark or light placeholder drawable for every cell.
     */
    public final boolean darkTheme;
    /**
     * May be null, which every check here treats as nothing selected.
     */
    public ItemCollection selectedItems;
    /**
     * Keyed by header entry; it must be set before any header is bound, since the header branch
     * calls get on it without a null check.
     */
    public HashMap<ScanResultItem, ArrayList<ScanResultItem>> groupedItems;
    /**
     * Copied from the layout manager once in the constructor; bind picks all cell sizes from it,
     * so a change in column count must also be written here.
     */
    public int spanCount;
    /**
     * Pixel size passed to Glide's override for both width and height of each thumbnail.
     */
    public final int thumbnailSize;
    /**
     * Top margin applied only to a header at position 0.
     */
    public int headerMargin;

    public SimilarMediaAdapter(CleanSimilarMediaActivity activity, CustomGridLayoutManager layoutManager, CleanSimilarMediaActivity hostActivity) {
        this.activity = activity;
        thumbnailSize = activity.getResources().getDimensionPixelSize(R.dimen.similar_thumb_size);
        this.hostActivity = hostActivity;
        headerMargin = activity.getResources().getDimensionPixelSize(R.dimen.similar_header_margin);
        spanCount = layoutManager.getSpanCount();
        darkTheme = RemoteConfig.getInstance().isDarkMode(activity);

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Returns 2 for a header entry, 1 for an ordinary or null entry, and 0 for a position past the
     * end, which onCreateViewHolder inflates as a media cell.
     */
    @Override
    public final int getItemViewType(int i) {
        if (i >= items.size()) {
            return 0;
        }
        return (items.get(i) == null || !items.get(i).selected) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        if (vh instanceof MediaViewHolder2) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            // Only the last position gets list_bottom_margin; any other position is reset to 0
            // because a recycled holder keeps the margin from its previous position.
            if (i == items.size() - 1) {
                layoutParams.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.list_bottom_margin);
            } else {
                layoutParams.bottomMargin = 0;
            }
            vh.itemView.setLayoutParams(layoutParams);

            MediaViewHolder2 holder = (MediaViewHolder2) vh;
            ScanResultItem item = items.get(i);
            // A null entry stops here, so the rest of the cell keeps whatever the recycled holder
            // last showed.
            if (item == null) {
                return;
            }

            int span = spanCount;
            int margin;
            int paddingStart;
            int paddingEnd;
            int overlayHeight;
            int cornerRadius;
            float textSize;
            int placeholderRes;
            int overlayBackgroundRes;
            // Sizes follow the column count: 2 columns take the large cover set, 3 the medium set,
            // and any other count, such as 4 or 1, the small list set.
            if (span == 2) {
                margin = activity.getResources().getDimensionPixelSize(R.dimen.media_item_corner);
                paddingStart = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_start);
                paddingEnd = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_end_small);
                overlayHeight = activity.getResources().getDimensionPixelSize(R.dimen.media_cover_height_large);
                cornerRadius = activity.getResources().getDimensionPixelSize(R.dimen.media_cover_corner);
                textSize = activity.getResources().getDimension(R.dimen.media_header_text_size);
                if (darkTheme) {
                    placeholderRes = R.drawable.ph_image_big_dark;
                } else {
                    placeholderRes = R.drawable.ph_image_big;
                }
                overlayBackgroundRes = R.drawable.bg_media_cover_large;
            } else if (span == 3) {
                margin = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_start_large);
                paddingStart = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_end_small);
                paddingEnd = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_end_large);
                overlayHeight = activity.getResources().getDimensionPixelSize(R.dimen.media_cover_height);
                cornerRadius = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_start);
                textSize = activity.getResources().getDimension(R.dimen.media_title_text_size);
                if (darkTheme) {
                    placeholderRes = R.drawable.ph_image_grid_dark;
                } else {
                    placeholderRes = R.drawable.ph_image_grid;
                }
                overlayBackgroundRes = R.drawable.bg_media_cover_medium;
            } else {
                margin = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_end_large);
                paddingStart = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_start_large);
                paddingEnd = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_end);
                overlayHeight = activity.getResources().getDimensionPixelSize(R.dimen.media_cover_height_small);
                cornerRadius = activity.getResources().getDimensionPixelSize(R.dimen.media_item_corner);
                textSize = activity.getResources().getDimension(R.dimen.media_text_size_small);
                if (darkTheme) {
                    placeholderRes = R.drawable.ph_image_list_dark;
                } else {
                    placeholderRes = R.drawable.ph_image_list;
                }
                overlayBackgroundRes = R.drawable.bg_media_cover_small;
            }

            ViewGroup.LayoutParams overlayParams = holder.overlayContainer.getLayoutParams();
            overlayParams.height = overlayHeight;
            holder.overlayContainer.setLayoutParams(overlayParams);
            holder.overlayContainer.setPaddingRelative(paddingStart, 0, paddingEnd, 0);
            holder.overlayContainer.setBackgroundResource(overlayBackgroundRes);
            holder.cardView.setRadius(cornerRadius);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is
            // applied without being scaled a second time.
            holder.durationText.setTextSize(0, textSize);
            holder.durationText.setText(AppHelper.formatFileSize(item.createdTime));
            // The position is captured at bind time and sent with code 3 to IndexClickListener
            // along with this adapter.
            holder.itemView.setOnClickListener(new IndexClickListener(this, i, 3));
            // The thumbnail load is skipped once AppHelper.isActivityDestroyed reports the
            // activity gone, because Glide.with rejects a destroyed Activity.
            if (!(activity instanceof Activity) || !AppHelper.isActivityDestroyed(activity)) {
                int size = thumbnailSize;
                // Decodes to a thumbnailSize square and center-crops into it; the themed
                // placeholder is also used as the error image.
                Glide.with(activity).load(item.path).override(size, size).centerCrop().placeholder(placeholderRes).error(placeholderRes).into(holder.thumbnail);
            }

            // With span 2, 3 or 4 the icon gets a matching size; any other span shows the icon
            // with the image the holder had before.
            if (item.fileCount == 1) {
                if (span == 2) {
                    holder.playIcon.setImageResource(R.mipmap.ic_play_large);
                } else if (span == 3) {
                    holder.playIcon.setImageResource(R.mipmap.ic_play_medium);
                } else if (span == 4) {
                    holder.playIcon.setImageResource(R.mipmap.ic_play_small);
                }
                holder.playIcon.setVisibility(0);
            } else {
                holder.playIcon.setVisibility(8);
            }

            // selectedItems' contains decides the checkbox's selected state, and a null
            // selectedItems leaves every box unchecked.
            boolean checked = selectedItems != null && selectedItems.contains(item);
            // The checkbox's start and top margins both take the span-specific margin chosen
            // above.
            ViewGroup.MarginLayoutParams checkBoxParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) holder.checkBox.getLayoutParams();
            holder.checkBox.setSelected(checked);
            checkBoxParams.setMarginStart(margin);
            checkBoxParams.topMargin = margin;
            holder.checkBox.setLayoutParams(checkBoxParams);
            holder.durationText.setText(AppHelper.formatFileSize(item.createdTime));
            // Checkbox clicks go to ClickDispatcher with the item, its position and code 14.
            holder.checkBox.setOnClickListener(new ClickDispatcher(this, item, i, 14));
        } else if (vh instanceof HeaderViewHolder2) {
            HeaderViewHolder2 headerHolder = (HeaderViewHolder2) vh;
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            // Only the first position gets headerMargin on top; other headers are reset to 0
            // because recycled holders keep old margins.
            if (i == 0) {
                layoutParams.topMargin = headerMargin;
            } else {
                layoutParams.topMargin = 0;
            }
            ScanResultItem item = items.get(i);
            if (item != null) {
                // Group numbers are shown 1-based: a groupType of 0 is shown as group 1, a
                // groupType of 2 as group 3.
                headerHolder.headerText.setText(activity.getResources().getString(R.string.similar_group, "" + (item.groupType + 1)));
                ArrayList<ScanResultItem> group = groupedItems.get(item);
                // A header with no group entry keeps the button label its recycled holder last
                // had.
                if (group != null) {
                    // Copies the group into a new ItemCollection, then filters it down to the
                    // members that are also in selectedItems, checked against a snapshot copy of
                    // the selection.
                    ItemCollection checkedInGroup = new ItemCollection();
                    checkedInGroup.addAll(group);
                    HashSet selected = this.selectedItems;
                    // keep only the members of this group that are currently selected
                    synchronized (checkedInGroup) {
                        // An empty group or an empty or null selection clears the copy, so the
                        // label becomes select all.
                        if (!checkedInGroup.isEmpty() && selected != null && !selected.isEmpty()) {
                            LinkedList linkedList = new LinkedList<>();
                            HashSet hashSet = new HashSet<>(selected);
                            for (Object media : checkedInGroup) {
                                if (media != null && hashSet.contains(media)) {
                                    linkedList.add(media);
                                }
                            }
                            checkedInGroup.clear();
                            checkedInGroup.addAll(linkedList);
                        } else {
                            checkedInGroup.clear();
                        }
                    }
                    // Unselect all shows only when every member is selected: a group of 4 with 4
                    // selected shows unselect all, with 3 selected select all. The copy is a set,
                    // so duplicate members in the group list make the sizes differ and the label
                    // stays select all.
                    headerHolder.selectButton.setText(!checkedInGroup.isEmpty() && checkedInGroup.size() == group.size()
                            ? activity.getString(R.string.unselect_all) : activity.getString(R.string.select_all));
                    checkedInGroup.clear();
                }
                // The header click gets this adapter, the holder, the header entry and its
                // position.
                headerHolder.selectButton.setOnClickListener(new ActionClickListener(this, headerHolder, item, i));
            }
        }
    }

    @Override
    public final CharSequence onChange(int i) {
        long time = items.size() > i && items.get(i) != null ? items.get(i).modifiedTime : 0L;
        return SdkUtils.formatDateTime(activity, time);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only type 2 gets a header; types 1 and 0 both inflate a media cell. Every view is looked
        // up once here and kept on the holder's public fields.
        if (i == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_similar_header, viewGroup, false);
            HeaderViewHolder2 headerHolder = new HeaderViewHolder2(view);
            headerHolder.headerText = (TextView) view.findViewById(R.id.similar_header_text);
            headerHolder.selectButton = (TextView) view.findViewById(R.id.similar_select_button);
            return headerHolder;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_similar_media, viewGroup, false);
        MediaViewHolder2 holder = new MediaViewHolder2(view);
        holder.cardView = (CardView) view.findViewById(R.id.media_card);
        holder.thumbnail = (ImageView) view.findViewById(R.id.media_thumbnail);
        holder.overlayContainer = (FrameLayout) view.findViewById(R.id.media_overlay_container);
        holder.durationText = (TextView) view.findViewById(R.id.media_title_text);
        holder.playIcon = (ImageView) view.findViewById(R.id.media_check_icon);
        holder.checkBox = (ImageView) view.findViewById(R.id.media_check_box);
        return holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder vh) {
        super.onViewRecycled(vh);
        if (vh instanceof MediaViewHolder2) {
            ImageView thumbnail = ((MediaViewHolder2) vh).thumbnail;
            if (thumbnail != null) {
                if (!(activity instanceof Activity) || !AppHelper.isActivityDestroyed(activity)) {
                    RequestManager requestManager = Glide.with(activity);
                    requestManager.clear(thumbnail);
                }
            }
        }
    }
}
