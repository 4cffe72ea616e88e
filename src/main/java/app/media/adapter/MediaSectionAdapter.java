package app.media.adapter;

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
    public int itemHeight;
    public final int mode;
    public final MediaListCallback callback;
    public final ArrayList selectedItems = new ArrayList<>();
    public ThumbnailLoader helper;
    public int viewType;

    public MediaSectionAdapter(MediaListViewActivity activity, ListConfig config, int mode, MediaListCallback callback) {
        this.activity = activity;
        this.viewType = config.viewType;
        this.mode = mode;
        this.callback = callback;
        if (mode == 2) {
            this.helper = new ThumbnailLoader();
        }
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
        return 2131558626;
    }

    @Override
    public final HeaderViewHolder createHeaderViewHolder(View view) {
        HeaderTitleViewHolder mediaHeaderViewHolder2 = new HeaderTitleViewHolder(view);
        mediaHeaderViewHolder2.titleText = view.findViewById(2131362530);
        return mediaHeaderViewHolder2;
    }

    @Override
    public final int getItemLayoutId(int i) {
        return 2131558629;
    }

    @Override
    public final ItemViewHolder createItemViewHolder(int viewType, View view) {
        if (viewType == 2) {
            TextView tvLoading = new TextView(this.activity);
            tvLoading.setTextSize(22.0f);
            tvLoading.setLayoutParams(new RecyclerView.LayoutParams(-1, this.itemHeight));
            return new EmptyHolder(tvLoading);
        }
        MediaGridHolder mediaGridHolder4 = new MediaGridHolder(view);
        mediaGridHolder4.cardView = view.findViewById(2131362083);
        mediaGridHolder4.thumbnail = view.findViewById(2131362537);
        mediaGridHolder4.container = view.findViewById(2131362414);
        mediaGridHolder4.titleText = view.findViewById(2131362574);
        mediaGridHolder4.checkIcon = view.findViewById(2131362534);
        mediaGridHolder4.divider = view.findViewById(2131362577);
        mediaGridHolder4.suffixText = view.findViewById(2131362543);
        return mediaGridHolder4;
    }

    @Override
    public final CharSequence onChange(int i) {
        SelectableItem item = i < this.items.size() ? (SelectableItem) this.items.get(i) : null;
        return SdkUtils.formatDateTime(this.activity, item == null ? 0 : item instanceof DateItem ? ((DateItem) item).timestamp : item instanceof ScanResultItem ? ((ScanResultItem) item).modifiedTime : 0);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MediaGridHolder) {
            ImageView thumbnail = ((MediaGridHolder) holder).thumbnail;
            MediaListViewActivity activity = this.activity;
            if (thumbnail != null && (!(activity instanceof Activity) || !AppHelper.isActivityGone(activity))) {
                Glide.with(activity).clear(thumbnail);
            }
        }
    }

    @Override
    public final void bindHeaderViewHolder(HeaderViewHolder mediaHeaderViewHolder, SelectableItem item) {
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

        String formatDate = SdkUtils.formatDate(this.activity, date);
        String formatDate2 = SdkUtils.formatDate(this.activity, System.currentTimeMillis());
        String formatDate3 = SdkUtils.formatDate(this.activity, System.currentTimeMillis() - 86400000L);
        if (TextUtils.equals(formatDate, formatDate2)) {
            formatDate = this.activity.getString(2131952458);
        } else if (TextUtils.equals(formatDate, formatDate3)) {
            formatDate = this.activity.getString(2131952636);
        }

        mediaHeaderViewHolder2.titleText.setText(formatDate);
        ((TextView) mediaHeaderViewHolder2.headerView).setSelected(item.isSelect());
    }

    @Override
    public final void bindItemViewHolder(ItemViewHolder itemList2, SelectableItem item, int i) {
        if (itemList2 instanceof MediaGridHolder) {
            MediaGridHolder itemViewHolder = (MediaGridHolder) itemList2;
            int viewType = this.viewType;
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
            if (viewType == 2) {
                paddingStart = activity.getResources().getDimensionPixelSize(2131165357);
                paddingEnd = activity.getResources().getDimensionPixelSize(2131165569);
                coverHeight = activity.getResources().getDimensionPixelSize(2131165481);
                cornerRadius = activity.getResources().getDimensionPixelSize(2131165381);
                textSize = activity.getResources().getDimension(2131166295);
                coverBackground = 2131231706;
            } else if (viewType == 3) {
                paddingStart = activity.getResources().getDimensionPixelSize(2131165569);
                paddingEnd = activity.getResources().getDimensionPixelSize(2131165490);
                coverHeight = activity.getResources().getDimensionPixelSize(2131165455);
                cornerRadius = activity.getResources().getDimensionPixelSize(2131165357);
                textSize = activity.getResources().getDimension(2131166293);
                coverBackground = 2131231707;
            } else {
                paddingStart = activity.getResources().getDimensionPixelSize(2131165534);
                paddingEnd = activity.getResources().getDimensionPixelSize(2131165406);
                coverHeight = activity.getResources().getDimensionPixelSize(2131165419);
                cornerRadius = activity.getResources().getDimensionPixelSize(2131165345);
                textSize = activity.getResources().getDimension(2131166288);
                coverBackground = 2131231708;
            }
            itemViewHolder.cardView.setOnClickListener(new ClickDispatcher(this, batteryInfo, i, 12));
            ImageView imageView = itemViewHolder.checkIcon;
            CustomSuffixTextView customSuffixTextView = itemViewHolder.suffixText;
            int placeholder;
            if (this.mode == 3) {
                customSuffixTextView.setVisibility(8);
                int checkRes;
                if (viewType == 2) {
                    checkRes = 2131231369;
                    placeholder = 2131231366;
                } else if (viewType == 3) {
                    checkRes = 2131231370;
                    placeholder = 2131231367;
                } else {
                    checkRes = 2131231371;
                    placeholder = 2131231368;
                }
                imageView.setImageResource(checkRes);
            } else {
                boolean z = this.isRtl;
                if (this.mode == 1) {
                    customSuffixTextView.setVisibility(0);
                    float dimension;
                    int checkRes;
                    if (viewType == 2) {
                        dimension = activity.getResources().getDimension(2131166295);
                        placeholder = z ? 2131231331 : 2131231330;
                        checkRes = 2131231382;
                    } else if (viewType == 3) {
                        dimension = activity.getResources().getDimension(2131166295);
                        placeholder = z ? 2131231333 : 2131231332;
                        checkRes = 2131231383;
                    } else {
                        dimension = activity.getResources().getDimension(2131166291);
                        placeholder = z ? 2131231335 : 2131231334;
                        checkRes = 2131231384;
                    }
                    customSuffixTextView.setTextSize(0, dimension);
                    String m = batteryInfo.name;
                    String[] extensions = MediaFileUtils.EXTENSIONS;
                    String extension = m != null && m.contains(".") ? m.substring(m.lastIndexOf(".")) : "";
                    customSuffixTextView.suffix = TextCodec.decodeText("", "") + extension;
                    customSuffixTextView.setText(batteryInfo.name);
                    imageView.setImageResource(checkRes);
                } else {
                    customSuffixTextView.setVisibility(8);
                    String m2 = batteryInfo.path;
                    ThumbnailCallback thumbnailCallback = new ThumbnailCallback();
                    thumbnailCallback.viewType = viewType;
                    thumbnailCallback.listener = itemViewHolder;
                    this.helper.loadImage(m2, thumbnailCallback);
                    if (viewType == 2) {
                        placeholder = z ? 2131231325 : 2131231324;
                    } else if (viewType == 3) {
                        placeholder = z ? 2131231327 : 2131231326;
                    } else {
                        placeholder = z ? 2131231329 : 2131231328;
                    }
                }
            }
            ImageView imageView2 = itemViewHolder.thumbnail;
            int mode = this.mode;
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
            View view = itemViewHolder.container;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = coverHeight;
            view.setLayoutParams(layoutParams);
            view.setPaddingRelative(paddingStart, 0, paddingEnd, 0);
            view.setBackgroundResource(coverBackground);
            itemViewHolder.cardView.setRadius((float) cornerRadius);
            TextView textView = itemViewHolder.titleText;
            textView.setTextSize(0, textSize);
            textView.setText(AppHelper.formatFileSize(batteryInfo.sizeBytes));
            ((ImageView) itemViewHolder.clickTarget).setSelected(item.isSelect());
            if (item.isSelect()) {
                itemViewHolder.divider.setVisibility(0);
            } else {
                itemViewHolder.divider.setVisibility(8);
            }
        } else if (itemList2 instanceof EmptyHolder) {
            ViewGroup.LayoutParams layoutParams = itemList2.itemView.getLayoutParams();
            layoutParams.height = this.itemHeight;
            itemList2.itemView.setLayoutParams(layoutParams);
        }
    }

    /** Regroups the list in the given sort order, off the main thread. */
    public final void applySort(int sort, java.util.List list) {
        executeInBackground(sort, list);
    }
}
