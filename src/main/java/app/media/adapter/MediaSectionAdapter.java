/*
 * Sectioned grid adapter for MediaListViewActivity that groups scanned items under date headers by
 * implementing SelectionBase's header and item callbacks. An item belongs to a header when its
 * modified time falls on the same day as the header's timestamp. mode decides how cells look: 3
 * shows static file drawables, and 1 shows audio with a file-extension suffix. The remaining modes
 * request thumbnails from helper, which the constructor creates for mode 2. viewType sets cell
 * size and styling, and onChange gives the fast scroller a date for any position.
 */
package app.media.adapter;

import melbenex.photosrecovery.allrecovery.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import actions.ListConfig;
import app.activity.actions.MediaListCallback;
import app.ads.callbacks.ClickDispatcher;
import app.core.TextCodec;
import com.android.lib.libbase.zjuibase.SelectableItem;
import app.config.RemoteConfig;
import dates.DateItem;
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity;
import melbenex.photosrecovery.allrecovery.ui.widget.CustomSuffixTextView;
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller;
import app.utils.SdkUtils;
import ads2.AdsSettings;
import ads2.AppHelper;
import app.cleanup.ThumbnailLoader;
import app.platform2.MediaFileUtils;
import app.storage.ScanResultItem;
import ads.model.SelectionBase;
import app.ui.HeaderViewHolder;
import app.ui.ItemViewHolder;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class MediaSectionAdapter extends SelectionBase implements RecyclerViewFastScroller.OnPopupTextUpdate {
    public final MediaListViewActivity activity;
    public final boolean isRtl;
    /**
     * Starts at 0 until assigned; used as the height of item view type 2 rows, both when they are
     * created and on each bind.
     */
    public int itemHeight;
    public final int mode;
    public final MediaListCallback callback;
    public final ArrayList selectedItems = new ArrayList<>();
    public ThumbnailLoader helper;
    /**
     * Cell style from ListConfig: 2, 3 or any other value, each with its own dimensions and
     * drawables. It is not final, and bindItemViewHolder reads it on every bind.
     */
    public int viewType;

    public MediaSectionAdapter(MediaListViewActivity activity, ListConfig config, int mode, MediaListCallback callback) {
        this.activity = activity;
        this.viewType = config.viewType;
        this.mode = mode;
        this.callback = callback;
        // helper is created only for mode 2 and stays null for other modes.
        if (mode == 2) {
            this.helper = new ThumbnailLoader();
        }
        // isRtl holds RemoteConfig.isDarkMode and picks the _dark placeholder drawables in audio
        // and image cells.
        this.isRtl = RemoteConfig.getInstance().isDarkMode(activity);
    }

    @Override
    public final boolean belongsToHeader(SelectableItem header, SelectableItem item) {
        if (header instanceof DateItem) {
            long dateMillis = ((DateItem) header).timestamp;
            if (item instanceof ScanResultItem) {
                return AppHelper.isSameDay(dateMillis, ((ScanResultItem) item).modifiedTime);
            }
        }
        return false;
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.item_section_date_header;
    }

    @Override
    public final HeaderViewHolder createHeaderViewHolder(View view) {
        HeaderTitleViewHolder mediaHeaderViewHolder2 = new HeaderTitleViewHolder(view);
        mediaHeaderViewHolder2.titleText = view.findViewById(R.id.section_date_title);
        return mediaHeaderViewHolder2;
    }

    @Override
    public final int getItemLayoutId(int i) {
        return R.layout.item_media_grid_section;
    }

    @Override
    public final ItemViewHolder createItemViewHolder(int viewType, View view) {
        // This viewType is the item view type argument, not the field. Type 2 ignores the inflated
        // view and builds a bare TextView of itemHeight at full width (-1 is MATCH_PARENT), held
        // by EmptyHolder. Other types wrap the inflated view in a MediaGridHolder.
        if (viewType == 2) {
            TextView tvLoading = new TextView(this.activity);
            tvLoading.setTextSize(22.0f);
            tvLoading.setLayoutParams(new RecyclerView.LayoutParams(-1, this.itemHeight));
            return new EmptyHolder(tvLoading);
        }
        MediaGridHolder mediaGridHolder4 = new MediaGridHolder(view);
        mediaGridHolder4.cardView = view.findViewById(R.id.media_card);
        mediaGridHolder4.thumbnail = view.findViewById(R.id.media_thumbnail);
        mediaGridHolder4.container = view.findViewById(R.id.media_overlay_container);
        mediaGridHolder4.titleText = view.findViewById(R.id.media_title_text);
        mediaGridHolder4.checkIcon = view.findViewById(R.id.media_check_icon);
        mediaGridHolder4.divider = view.findViewById(R.id.media_divider);
        mediaGridHolder4.suffixText = view.findViewById(R.id.media_suffix_text);
        return mediaGridHolder4;
    }

    @Override
    public final CharSequence onChange(int i) {
        // Out-of-range positions, and items that are neither DateItem nor ScanResultItem, fall
        // back to time 0. Example: a position equal to items.size() formats 0, while a
        // ScanResultItem position formats its modifiedTime.
        SelectableItem item = i < this.items.size() ? (SelectableItem) this.items.get(i) : null;
        return SdkUtils.formatDateTime(this.activity, item == null ? 0 : item instanceof DateItem ? ((DateItem) item).timestamp : item instanceof ScanResultItem ? ((ScanResultItem) item).modifiedTime : 0);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MediaGridHolder) {
            ImageView thumbnail = ((MediaGridHolder) holder).thumbnail;
            MediaListViewActivity activity = this.activity;
            // Clearing cancels the pending Glide load for the recycled thumbnail. It is skipped
            // once the activity is gone, because Glide.with rejects a destroyed activity.
            if (thumbnail != null && (!(activity instanceof Activity) || !AppHelper.isActivityGone(activity))) {
                Glide.with(activity).clear(thumbnail);
            }
        }
    }

    @Override
    public final void bindHeaderViewHolder(HeaderViewHolder mediaHeaderViewHolder, SelectableItem item) {
        // Headers of another holder class, or items that are not DateItem, are left unbound.
        if (!(mediaHeaderViewHolder instanceof HeaderTitleViewHolder)) {
            return;
        }
        HeaderTitleViewHolder mediaHeaderViewHolder2 = (HeaderTitleViewHolder) mediaHeaderViewHolder;

        DateItem dateItem = null;
        if (item instanceof DateItem) {
            dateItem = (DateItem) item;
        }
        if (dateItem == null) {
            return;
        }

        long date = dateItem.timestamp;

        // Same today/yesterday labelling as the flat list: the header's formatted date is compared
        // with now and with now minus 86400000 ms.
        String formatDate = SdkUtils.formatDate(this.activity, date);
        String formatDate2 = SdkUtils.formatDate(this.activity, System.currentTimeMillis());
        String formatDate3 = SdkUtils.formatDate(this.activity, System.currentTimeMillis() - 86400000L);
        if (TextUtils.equals(formatDate, formatDate2)) {
            formatDate = this.activity.getString(R.string.date_today);
        } else if (TextUtils.equals(formatDate, formatDate3)) {
            formatDate = this.activity.getString(R.string.date_yesterday);
        }

        mediaHeaderViewHolder2.titleText.setText(formatDate);
        ((TextView) mediaHeaderViewHolder2.headerView).setSelected(item.isSelect());
    }

    @Override
    public final void bindItemViewHolder(ItemViewHolder itemList2, SelectableItem item, int i) {
        if (itemList2 instanceof MediaGridHolder) {
            MediaGridHolder itemViewHolder = (MediaGridHolder) itemList2;
            int viewType = this.viewType;
            // Entries that are not ScanResultItem leave the cell untouched.
            ScanResultItem batteryInfo = item instanceof ScanResultItem ? (ScanResultItem) item : null;
            if (batteryInfo == null) {
                return;
            }
            MediaListViewActivity activity = this.activity;
            int paddingStart;
            int paddingEnd;
            int coverHeight;
            int cornerRadius;
            float textSize;
            int coverBackground;
            // Each viewType has its own padding, cover height, corner radius, text size and
            // background. viewType 3 reuses media_padding_end_small for its start padding and
            // media_padding_start for its corner radius.
            if (viewType == 2) {
                paddingStart = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_start);
                paddingEnd = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_end_small);
                coverHeight = activity.getResources().getDimensionPixelSize(R.dimen.media_cover_height_large);
                cornerRadius = activity.getResources().getDimensionPixelSize(R.dimen.media_cover_corner);
                textSize = activity.getResources().getDimension(R.dimen.media_header_text_size);
                coverBackground = R.drawable.bg_media_cover_large;
            } else if (viewType == 3) {
                paddingStart = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_end_small);
                paddingEnd = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_end_large);
                coverHeight = activity.getResources().getDimensionPixelSize(R.dimen.media_cover_height);
                cornerRadius = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_start);
                textSize = activity.getResources().getDimension(R.dimen.media_title_text_size);
                coverBackground = R.drawable.bg_media_cover_medium;
            } else {
                paddingStart = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_start_large);
                paddingEnd = activity.getResources().getDimensionPixelSize(R.dimen.media_padding_end);
                coverHeight = activity.getResources().getDimensionPixelSize(R.dimen.media_cover_height_small);
                cornerRadius = activity.getResources().getDimensionPixelSize(R.dimen.media_item_corner);
                textSize = activity.getResources().getDimension(R.dimen.media_text_size_small);
                coverBackground = R.drawable.bg_media_cover_small;
            }
            // Card taps go to ClickDispatcher with code 12, the item and its adapter position.
            itemViewHolder.cardView.setOnClickListener(new ClickDispatcher(this, batteryInfo, i, 12));
            ImageView imageView = itemViewHolder.checkIcon;
            CustomSuffixTextView customSuffixTextView = itemViewHolder.suffixText;
            int placeholder;
            // mode 3 hides the suffix text and sets a check drawable per viewType. Its thumbnail
            // later gets the placeholder as a plain image, with no Glide load.
            if (this.mode == 3) {
                customSuffixTextView.setVisibility(8);
                int checkRes;
                if (viewType == 2) {
                    checkRes = R.drawable.sel_file_check_big;
                    placeholder = R.drawable.ph_file_big;
                } else if (viewType == 3) {
                    checkRes = R.drawable.sel_file_check_grid;
                    placeholder = R.drawable.ph_file_grid;
                } else {
                    checkRes = R.drawable.sel_file_check_list;
                    placeholder = R.drawable.ph_file_list;
                }
                imageView.setImageResource(checkRes);
            } else {
                boolean z = this.isRtl;
                // Audio cells show the file name, with a suffix made from a prefix plus the
                // extension.
                if (this.mode == 1) {
                    customSuffixTextView.setVisibility(0);
                    float dimension;
                    int checkRes;
                    if (viewType == 2) {
                        dimension = activity.getResources().getDimension(R.dimen.media_header_text_size);
                        placeholder = z ? R.drawable.ph_audio_big_dark : R.drawable.ph_audio_big;
                        checkRes = R.drawable.sel_audio_check_big;
                    } else if (viewType == 3) {
                        dimension = activity.getResources().getDimension(R.dimen.media_header_text_size);
                        placeholder = z ? R.drawable.ph_audio_grid_dark : R.drawable.ph_audio_grid;
                        checkRes = R.drawable.sel_audio_check_grid;
                    } else {
                        dimension = activity.getResources().getDimension(R.dimen.media_text_size);
                        placeholder = z ? R.drawable.ph_audio_list_dark : R.drawable.ph_audio_list;
                        checkRes = R.drawable.sel_audio_check_list;
                    }
                    customSuffixTextView.setTextSize(0, dimension);
                    String m = batteryInfo.name;
                    String[] extensions = MediaFileUtils.EXTENSIONS;
                    // The extension starts at the last dot. For example, song.final.mp3 gives
                    // .mp3, and a null name or one with no dot gives an empty extension.
                    String extension = m != null && m.contains(".") ? m.substring(m.lastIndexOf(".")) : "";
                    customSuffixTextView.suffix = TextCodec.decodeText("", "") + extension;
                    customSuffixTextView.setText(batteryInfo.name);
                    imageView.setImageResource(checkRes);
                } else {
                    // Other modes pass helper a ThumbnailCallback that carries the viewType and
                    // this holder as listener. The Glide load below still targets the same
                    // thumbnail view.
                    customSuffixTextView.setVisibility(8);
                    String m2 = batteryInfo.path;
                    ThumbnailCallback thumbnailCallback = new ThumbnailCallback();
                    thumbnailCallback.viewType = viewType;
                    thumbnailCallback.listener = itemViewHolder;
                    this.helper.loadImage(m2, thumbnailCallback);
                    if (viewType == 2) {
                        placeholder = z ? R.drawable.ph_image_big_dark : R.drawable.ph_image_big;
                    } else if (viewType == 3) {
                        placeholder = z ? R.drawable.ph_image_grid_dark : R.drawable.ph_image_grid;
                    } else {
                        placeholder = z ? R.drawable.ph_image_list_dark : R.drawable.ph_image_list;
                    }
                }
            }
            ImageView imageView2 = itemViewHolder.thumbnail;
            int mode = this.mode;
            // mode 3 shows only the placeholder. mode 1 with showAdsAliveHalfScreen loads a bitmap
            // from a prefixed path. Every other case loads the item path. Both Glide loads use the
            // placeholder as error image and are skipped when the activity is gone.
            if (mode == 3) {
                imageView2.setImageResource(placeholder);
            } else if (AdsSettings.getInstance().showAdsAliveHalfScreen() && mode == 1) {
                MediaListViewActivity activity2 = this.activity;
                if (!(activity2 instanceof Activity) || !AppHelper.isActivityGone(activity2)) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity2).asBitmap().load(TextCodec.decodeText("", "") + batteryInfo.path).dontAnimate()).placeholder(placeholder)).error(placeholder)).into(imageView2);
                }
            } else {
                MediaListViewActivity activity3 = this.activity;
                if (!(activity3 instanceof Activity) || !AppHelper.isActivityGone(activity3)) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(activity3).load(batteryInfo.path).placeholder(placeholder)).error(placeholder)).into(imageView2);
                }
            }
            // Size, padding and background are reapplied on every bind, so a change to viewType
            // also reaches reused cells.
            View view = itemViewHolder.container;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = coverHeight;
            view.setLayoutParams(layoutParams);
            view.setPaddingRelative(paddingStart, 0, paddingEnd, 0);
            view.setBackgroundResource(coverBackground);
            // The card's corner radius comes from the per-viewType value chosen above.
            itemViewHolder.cardView.setRadius((float) cornerRadius);
            TextView textView = itemViewHolder.titleText;
            textView.setTextSize(0, textSize);
            // The title text shows the formatted file size, not the name.
            textView.setText(AppHelper.formatFileSize(batteryInfo.sizeBytes));
            ((ImageView) itemViewHolder.clickTarget).setSelected(item.isSelect());
            // The divider is shown only for selected items, alongside the click target's selected
            // state set just above.
            if (item.isSelect()) {
                itemViewHolder.divider.setVisibility(0);
            } else {
                itemViewHolder.divider.setVisibility(8);
            }
        } else if (itemList2 instanceof EmptyHolder) {
            // Placeholder rows are resized on every bind, so a changed itemHeight also reaches
            // rows created earlier.
            ViewGroup.LayoutParams layoutParams = itemList2.itemView.getLayoutParams();
            layoutParams.height = this.itemHeight;
            itemList2.itemView.setLayoutParams(layoutParams);
        }
    }

    /** Regroups the list in the given sort order, off the main thread. */
    public final void applySort(int sort, java.util.List list) {
        // executeInBackground is inherited from SelectionBase and receives the sort code and list
        // unchanged.
        executeInBackground(sort, list);
    }
}
