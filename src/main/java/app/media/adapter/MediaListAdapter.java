/*
 * Flat RecyclerView adapter for scanned media items, with a row layout chosen once by layoutType.
 * A value of 0 gives a thumbnail card, 1 an audio row with a play button and circular progress,
 * and any other value a file detail row. Creation and binding both branch on layoutType, so every
 * row in one adapter uses the same holder class. Each bind attaches click listeners that point
 * back at this adapter. Each row's select control mirrors the shared selectedItems list, and
 * ItemClickListener2 reports selection changes to the fragment through updateSelectionUi.
 */
package app.media.adapter;

import melbenex.photosrecovery.allrecovery.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsInitializer;
import app.ads.callbacks.ActionClickListener;
import app.ads.callbacks.ClickDispatcher;
import app.core.TextCodec;
import app.config.RemoteConfig;
import app.datepicker.DateFormats;
import app.utils.SdkUtils;
import ads2.AdsSettings;
import ads2.AppHelper;
import app.storage.ScanResultItem;
import app.filelist2.BaseScanListFragment;
import app.tasks.ClickHandler;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class MediaListAdapter extends RecyclerView.Adapter {
    public final BaseScanListFragment fragment;
    public final Context context;
    /**
     * Holds RemoteConfig.isDarkMode from construction; it is read only to choose between the two
     * placeholder sets in the thumbnail layout.
     */
    public final boolean isRtl;
    /**
     * Fixed for the adapter's life: 0 thumbnail, 1 progress row, any other value detail row.
     */
    public final int layoutType;
    /**
     * Item kind from the caller. In the thumbnail layout, 1 switches to bitmap loading, shows the
     * play overlay and picks the _rtl placeholders, and 2 allows the scan badge.
     */
    public final int mode;
    public final ArrayList items = new ArrayList();
    /**
     * Selected items, read on every bind and edited by the click listeners this adapter creates.
     */
    public final ArrayList selectedItems = new ArrayList();

    public MediaListAdapter(Context context, ArrayList arrayList, int type, BaseScanListFragment fragment, int layoutType) {
        this.layoutType = layoutType;
        this.context = context;
        // The adapter keeps its own list of the caller's element references, so later adds or
        // removes on the caller's list do not reach it.
        this.items.addAll(arrayList);
        this.mode = type;
        this.fragment = fragment;
        this.isRtl = RemoteConfig.getInstance().isDarkMode(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The viewType argument is not consulted. onBindViewHolder casts to the class chosen here,
        // so both methods must branch on layoutType the same way.
        if (this.layoutType == 0) {
            ThumbnailHolder itemViewHolder = new ThumbnailHolder(LayoutInflater.from(this.context).inflate(R.layout.item_media_thumbnail, viewGroup, false));
            View view = itemViewHolder.itemView;
            itemViewHolder.cardView = view.findViewById(R.id.thumb_card);
            itemViewHolder.thumbnail = view.findViewById(R.id.thumb_image);
            itemViewHolder.overlay = view.findViewById(R.id.thumb_play_icon);
            itemViewHolder.titleText = view.findViewById(R.id.thumb_title);
            itemViewHolder.checkIcon = view.findViewById(R.id.thumb_check);
            itemViewHolder.divider = view.findViewById(R.id.thumb_divider);
            itemViewHolder.badgeIcon = view.findViewById(R.id.thumb_badge);
            return itemViewHolder;
        }
        if (this.layoutType == 1) {
            // ProgressItemHolder looks up its own views in its constructor, unlike the other two
            // holders.
            return new ProgressItemHolder(LayoutInflater.from(this.context).inflate(R.layout.item_media_progress, viewGroup, false));
        }
        SimpleItemHolder itemViewHolder2 = new SimpleItemHolder(LayoutInflater.from(this.context).inflate(R.layout.item_media_detail, viewGroup, false));
        View view = itemViewHolder2.itemView;
        // At bind time sizeText receives the item name, titleText the modified date and
        // subtitleText the formatted size, matching these view ids.
        itemViewHolder2.sizeText = view.findViewById(R.id.detail_name_text);
        itemViewHolder2.titleText = view.findViewById(R.id.detail_date_text);
        itemViewHolder2.subtitleText = view.findViewById(R.id.detail_size_text);
        itemViewHolder2.checkIcon = view.findViewById(R.id.detail_icon);
        itemViewHolder2.thumbnail = view.findViewById(R.id.detail_thumbnail);
        return itemViewHolder2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemView, int i) {
        ArrayList arrayList = this.items;
        int type = this.layoutType;
        if (type == 0) {
            ThumbnailHolder itemViewHolder = (ThumbnailHolder) itemView;

            // Positions past the end of the list leave the recycled holder as it was.
            if (i < arrayList.size()) {
                // Only the last row shows its divider; 0 is VISIBLE and 8 is GONE.
                if (i == arrayList.size() - 1) {
                    itemViewHolder.divider.setVisibility(0);
                } else {
                    itemViewHolder.divider.setVisibility(8);
                }
                ScanResultItem scanItem = (ScanResultItem) arrayList.get(i);
                if (scanItem != null) {
                    // Card taps go through ClickDispatcher with code 13, this position and the
                    // item.
                    itemViewHolder.cardView.setOnClickListener(new ClickDispatcher(this, i, scanItem, 13));
                    itemViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    int i3 = this.mode;
                    // Example: isRtl false with mode 1 gives ph_media_list_rtl, and isRtl true
                    // with mode 0 gives ph_media_grid.
                    int i4 = this.isRtl ? i3 == 1 ? R.drawable.ph_media_grid_rtl : R.drawable.ph_media_grid : i3 == 1 ? R.drawable.ph_media_list_rtl : R.drawable.ph_media_list;
                    // For mode 1, and only when AdsSettings allows it, Glide decodes a bitmap from
                    // a prefixed path without animation. Otherwise it loads the plain path. Both
                    // paths use the same drawable as placeholder and error image and center-crop
                    // the result.
                    if (this.mode == 1 && AdsSettings.getInstance().showAdsAliveHalfScreen()) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).asBitmap().load(TextCodec.decodeText("", "") + scanItem.path).dontAnimate()).placeholder(i4)).error(i4)).centerCrop()).into(itemViewHolder.thumbnail);
                    } else {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(scanItem.path).centerCrop()).placeholder(i4)).error(i4)).into(itemViewHolder.thumbnail);
                    }
                    int i5 = 8;
                    // The badge is visible only for mode 2 items whose scanState is 1.
                    itemViewHolder.badgeIcon.setVisibility((this.mode == 2 && scanItem.scanState == 1) ? 0 : 8);
                    ImageView imageView = itemViewHolder.overlay;
                    // The play overlay is VISIBLE (0) for mode 1. For other modes it is INVISIBLE
                    // (4), so it still takes up space.
                    if (this.mode != 1) {
                        i5 = 4;
                    } else {
                        i5 = 0;
                    }
                    imageView.setVisibility(i5);

                    // Dates are compared as formatted strings, with 86400000 ms being 24 hours
                    // before now. For example, if the item's string equals the one for now minus
                    // 24 hours, it is labelled yesterday instead of showing the date.
                    String formatDate = SdkUtils.formatDate(this.context, scanItem.modifiedTime);
                    String formatDate2 = SdkUtils.formatDate(this.context, System.currentTimeMillis());
                    String formatDate3 = SdkUtils.formatDate(this.context, System.currentTimeMillis() - 86400000L);
                    if (TextUtils.equals(formatDate, formatDate2)) {
                        formatDate = this.context.getString(R.string.date_today);
                    } else if (TextUtils.equals(formatDate, formatDate3)) {
                        formatDate = this.context.getString(R.string.date_yesterday);
                    }
                    itemViewHolder.titleText.setText(formatDate);

                    // The check state is reapplied on every bind because holders are reused; taps
                    // go to ActionClickListener with code 6.
                    itemViewHolder.checkIcon.setSelected(this.selectedItems.contains(scanItem));
                    itemViewHolder.checkIcon.setOnClickListener(new ActionClickListener(this, itemViewHolder, scanItem, 6));
                }
            }
        } else if (type == 1) {
            ProgressItemHolder itemViewHolder2 = (ProgressItemHolder) itemView;
            if (i < arrayList.size()) {
                // Both margins are set on every bind because a recycled row keeps its old layout
                // params. Only the last row gets the bottom margin, and only row 0 gets the top
                // margin, and only while AdsInitializer is not playing.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemViewHolder2.itemView.getLayoutParams();
                if (i == arrayList.size() - 1) {
                    layoutParams.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.list_bottom_margin);
                } else {
                    layoutParams.bottomMargin = 0;
                }
                if (i == 0 && !AdsInitializer.isPlaying()) {
                    layoutParams.topMargin = this.context.getResources().getDimensionPixelSize(R.dimen.list_top_margin);
                } else {
                    layoutParams.topMargin = 0;
                }
                itemViewHolder2.itemView.setLayoutParams(layoutParams);
                ScanResultItem scanItem2 = (ScanResultItem) arrayList.get(i);
                // Row taps go to ClickHandler with code 12; the play and select icons get their
                // own listeners below.
                itemViewHolder2.itemView.setOnClickListener(new ClickHandler(12, this, scanItem2));
                // The progress bar's maximum is set to the item's duration on every bind.
                itemViewHolder2.progressBar.setMax(scanItem2.duration);
                // currentPath must be set before updateDownloadState, which does nothing unless
                // the item's path equals it.
                itemViewHolder2.currentPath = scanItem2.path;
                // false means a row that is not the current task gets no new player, and its
                // currentTask is cleared.
                ProgressItemHolder.updateDownloadState(itemViewHolder2, this.context, scanItem2, false);
                // The play icon gets a mode 0 ItemClickListener2; the select icon below gets a
                // mode 1 one.
                itemViewHolder2.playIcon.setOnClickListener(new ItemClickListener2(this, itemViewHolder2, scanItem2, i));

                String formatDate4 = SdkUtils.formatDate(this.context, scanItem2.modifiedTime);
                String formatDate5 = SdkUtils.formatDate(this.context, System.currentTimeMillis());
                String formatDate6 = SdkUtils.formatDate(this.context, System.currentTimeMillis() - 86400000L);
                if (TextUtils.equals(formatDate4, formatDate5)) {
                    formatDate4 = this.context.getString(R.string.date_today);
                } else if (TextUtils.equals(formatDate4, formatDate6)) {
                    formatDate4 = this.context.getString(R.string.date_yesterday);
                }
                itemViewHolder2.dateText.setText(formatDate4);
                itemViewHolder2.nameText.setText(scanItem2.name);

                itemViewHolder2.dateText.setText(formatDate4);
                itemViewHolder2.selectIcon.setSelected(this.selectedItems.contains(scanItem2));
                itemViewHolder2.selectIcon.setOnClickListener(new ItemClickListener2(this, scanItem2, itemViewHolder2));
            }
        } else {
            SimpleItemHolder itemViewHolder3 = (SimpleItemHolder) itemView;
            if (i < arrayList.size()) {
                // Detail rows adjust only the bottom margin: list_bottom_margin on the last row,
                // zero elsewhere.
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) itemViewHolder3.itemView.getLayoutParams();
                if (i == arrayList.size() - 1) {
                    layoutParams2.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.list_bottom_margin);
                } else {
                    layoutParams2.bottomMargin = 0;
                }
                itemViewHolder3.itemView.setLayoutParams(layoutParams2);
                ScanResultItem scanItem3 = (ScanResultItem) arrayList.get(i);
                // Row taps go to ClickHandler with code 13.
                itemViewHolder3.itemView.setOnClickListener(new ClickHandler(13, this, scanItem3));
                // In this layout checkIcon shows the file-type icon for the extension, while
                // thumbnail carries the selection state.
                itemViewHolder3.checkIcon.setImageResource(AppHelper.getFileIconRes(scanItem3.extension, false));
                long modifiedTime = scanItem3.modifiedTime;
                Context context = this.context;
                // Unlike the other two layouts, the date comes from DateFormats.formatRelativeDate
                // with the list_date_format pattern rather than from today/yesterday matching.
                String formatRelativeDate = DateFormats.formatRelativeDate(context, context.getString(R.string.list_date_format), modifiedTime);
                itemViewHolder3.titleText.setText(formatRelativeDate);
                itemViewHolder3.subtitleText.setText(AppHelper.formatFileSize(scanItem3.sizeBytes));
                itemViewHolder3.sizeText.setText(scanItem3.name);

                // Selection is shown on the thumbnail view and toggled through ActionClickListener
                // with code 7.
                itemViewHolder3.thumbnail.setSelected(this.selectedItems.contains(scanItem3));
                itemViewHolder3.thumbnail.setOnClickListener(new ActionClickListener(this, scanItem3, itemViewHolder3, 7));
            }
        }
    }
}
