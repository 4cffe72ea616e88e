package app.media.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.model.SelectionBase;
import ads2.AdsSettings;
import ads2.CommonUtils;
import app.activity.ActivityContext;
import app.ads.callbacks.ClickDispatcher;
import app.config.RemoteConfig;
import app.core.AppHelper;
import app.selmevio.BaseMediaListActivity;
import app.platform2.MediaFileUtils;
import app.storage.ScanResultItem;
import app.timeline.DateItem;
import app.ui.HeaderViewHolder;
import app.ui.ItemViewHolder;
import app.utils.SdkUtils;
import app.webmessage.TaggedHolder;
import androidx.recyclerview.widget.V;
import androidx.recyclerview.widget.l0_2;
import com.android.lib.libbase.zjuibase.SelectableItem;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.widget.CustomSuffixTextView;
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller;

import java.util.ArrayList;

public final class FileListAdapter extends SelectionBase implements RecyclerViewFastScroller.OnPopupTextUpdate {

    public final BaseMediaListActivity context;
    public final int displayType;
    public int viewMode;
    public final TaggedHolder callbacks;

    public final boolean isDark;

    public FileListAdapter( BaseMediaListActivity context, int viewMode, int displayType,TaggedHolder callbacks) {
        this.context = context;
        this.viewMode = viewMode;
        this.displayType = displayType;
        this.callbacks = callbacks;
        isDark = RemoteConfig.getInstance().isDarkMode(context);
    }


    @Override
    public final int getHeaderLayoutId() {
        return R.layout.item_file_list_header;
    }

    @Override
    public final HeaderViewHolder createHeaderViewHolder(View itemView) {
        TitleViewHolder viewHolder = new TitleViewHolder(itemView);
        viewHolder.titleText = (TextView) itemView.findViewById(R.id.tv_date);
        return viewHolder;
    }

    @Override
    public final int getItemLayoutId(int type) {
        return R.layout.item_file_layout;
    }

    @Override
    public final ItemViewHolder createItemViewHolder(int type, View itemView) {
        FileViewHolder viewHolder = new FileViewHolder(itemView);
        viewHolder.cardView = itemView.findViewById(R.id.cv_layout);
        viewHolder.thumbnail = itemView.findViewById(R.id.iv_thumb_view);
        viewHolder.frame = itemView.findViewById(R.id.fl_frame);
        viewHolder.nameText = itemView.findViewById(R.id.tv_name);
        viewHolder.typeIcon = itemView.findViewById(R.id.iv_type_view);
        viewHolder.overlay = itemView.findViewById(R.id.view);
        viewHolder.suffixText = itemView.findViewById(R.id.tv_suffix_text);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(l0_2 viewHolder, int position) {
        ViewGroup.MarginLayoutParams layoutParams = (V) viewHolder.itemView.getLayoutParams();
        // Extra space below the last item.
        if (position == items.size() - 1) {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        } else {
            layoutParams.bottomMargin = 0;
        }
        super.onBindViewHolder(viewHolder, position);
    }

    @Override
    public final CharSequence onChange(int position) {
        ArrayList items = this.items;
        long time = 0L;
        if (items.size() > position && items.get(position) != null) {
            SelectableItem MediaFile = (SelectableItem) items.get(position);
            if (MediaFile instanceof DateItem) {
                time = ((DateItem) MediaFile).timestamp;
            } else if (MediaFile instanceof ScanResultItem) {
                time = ((ScanResultItem) MediaFile).modifiedTime;
            }
        }
        return SdkUtils.formatDateTime(context, time);
    }

    @Override
    public final void onViewRecycled(l0_2 viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof FileViewHolder) {
            ImageView iv_thumb_view = ((FileViewHolder) viewHolder).thumbnail;
            if (iv_thumb_view != null) {
                if (!(context instanceof Activity) || !CommonUtils.isActivityGone(context)) {
                    com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.f(context);
                    requestManager.l(new com.bumptech.glide.k_2(iv_thumb_view));
                }
            }
        }
    }

    @Override
    public final void bindHeaderViewHolder(HeaderViewHolder holder, SelectableItem file) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            DateItem item = file instanceof DateItem ? (DateItem) file : null;
            if (item == null) {
                return;
            }
            long timestamp = item.timestamp;

            String dateStr = SdkUtils.formatDate(context, timestamp);
            String todayStr = SdkUtils.formatDate(context, System.currentTimeMillis());
            String yesterdayStr = SdkUtils.formatDate(context, System.currentTimeMillis() - 86400000L);
            if (TextUtils.equals(dateStr, todayStr)) {
                dateStr = context.getString(R.string.today);
            } else if (TextUtils.equals(dateStr, yesterdayStr)) {
                dateStr = context.getString(R.string.yesterday);
            }
            viewHolder.titleText.setText(dateStr);
            ((TextView) viewHolder.headerView).setSelected(file.isSelect());
        }
    }

    @Override
    public final void bindItemViewHolder(ItemViewHolder holder, SelectableItem file, int position) {
        if (holder instanceof FileViewHolder) {
            FileViewHolder viewHolder = (FileViewHolder) holder;
            int viewMode = this.viewMode;
            ScanResultItem MediaFile = file instanceof ScanResultItem ? (ScanResultItem) file : null;
            if (MediaFile == null) {
                return;
            }
            int paddingStart, paddingEnd, frameHeight, cornerRadius, frameBackground;
            float textSize;
            ActivityContext context = this.context;
            if (viewMode == 2) {
                paddingStart = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
                paddingEnd = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
                frameHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_6);
                cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_0);
                textSize = context.getResources().getDimension(R.dimen.sp_9);
                frameBackground = R.drawable.bg_list_gest1;

            } else if (viewMode == 3) {
                paddingStart = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
                paddingEnd = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
                frameHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
                cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
                textSize = context.getResources().getDimension(R.dimen.sp_11);
                frameBackground = R.drawable.bg_list_gest2;

            } else {
                paddingStart = context.getResources().getDimensionPixelSize(R.dimen.dp_14);
                paddingEnd = context.getResources().getDimensionPixelSize(R.dimen.dp_18);
                frameHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
                cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
                textSize = context.getResources().getDimension(R.dimen.sp_8);
                frameBackground = R.drawable.shape_corner_dark_24dp;

            }
            int placeholderRes;
            int qualityIcon;
            viewHolder.cardView.setOnClickListener(new ClickDispatcher(this, MediaFile, position, 11));
            CustomSuffixTextView customSuffixTextView = viewHolder.suffixText;
            boolean darkMode = isDark;
            int displayType = this.displayType;
            if (displayType == 6) {
                customSuffixTextView.setVisibility(View.VISIBLE);
                float dim;
                if (viewMode == 2) {
                    dim = context.getResources().getDimension(R.dimen.sp_9);
                    placeholderRes = darkMode ? R.drawable.shape_no_border_1 : R.drawable.shape_no_border_1_dark;
                    qualityIcon = R.drawable.file_list_big_grid_quality_high;
                } else if (viewMode == 3) {
                    dim = context.getResources().getDimension(R.dimen.sp_9);
                    placeholderRes = darkMode ? R.drawable.shape_no_border_2 : R.drawable.shape_no_border_2_dark;
                    qualityIcon = R.drawable.file_list_grid_quality_high;
                } else {
                    dim = context.getResources().getDimension(R.dimen.sp_10);
                    placeholderRes = darkMode ? R.drawable.shape_no_border_3 : R.drawable.shape_no_border_3_dark;
                    qualityIcon = R.drawable.file_list_list_quality_high;
                }
                customSuffixTextView.setTextSize(0, dim);
                String folderName = MediaFile.name;
                String[] sizeUnits = MediaFileUtils.sizeUnits;
                String fileExtension = folderName != null && folderName.contains(".") ? folderName.substring(folderName.lastIndexOf(".")) : "";
                String fileName = MediaFile.name;
                customSuffixTextView.suffix = AppHelper.decode("", "") + fileExtension;
                customSuffixTextView.setText(fileName);
            } else {
                customSuffixTextView.setVisibility(View.GONE);
                if (viewMode == 2) {
                    placeholderRes = darkMode ? R.drawable.default_big_bg_dark : R.drawable.default_big_bg;
                    qualityIcon = R.drawable.file_list_big_grid_quality_normal;
                } else if (viewMode == 3) {
                    placeholderRes = darkMode ? R.drawable.default_normal_bg_dark : R.drawable.default_normal_bg;
                    qualityIcon = R.drawable.file_list_grid_quality_normal;
                } else {
                    placeholderRes = darkMode ? R.drawable.default_small_bg_dark : R.drawable.default_small_bg;
                    qualityIcon = R.drawable.file_list_list_quality_normal;
                }
            }
            viewHolder.typeIcon.setImageResource(qualityIcon);
            ImageView imageView = viewHolder.thumbnail;
            com.bumptech.glide.j_2 glideRequest;
            String path;
            if (displayType == 6 && AdsSettings.getInstance().isEnabled()) {
                if (!(context instanceof Activity) || !CommonUtils.isActivityGone(context)) {
                    glideRequest = com.bumptech.glide.b_2.f(context).e();
                    path = AppHelper.decode("", "") + MediaFile.path;
                    glideRequest = (com.bumptech.glide.j_2) glideRequest.K(path);
                    glideRequest = (com.bumptech.glide.j_2) glideRequest.u();
                    glideRequest = (com.bumptech.glide.j_2) glideRequest.p(placeholderRes);
                    glideRequest = (com.bumptech.glide.j_2) glideRequest.h(placeholderRes);
                    glideRequest.F(imageView);
                }

            } else if (!(context instanceof Activity) || !CommonUtils.isActivityGone(context)) {
                glideRequest = com.bumptech.glide.b_2.f(context).p(MediaFile.path);
                glideRequest = (com.bumptech.glide.j_2) glideRequest.p(placeholderRes);
                glideRequest = (com.bumptech.glide.j_2) glideRequest.h(placeholderRes);
                glideRequest.F(imageView);
            }
            View view = viewHolder.frame;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = frameHeight;
            view.setLayoutParams(layoutParams);
            view.setPaddingRelative(paddingStart, 0, paddingEnd, 0);
            view.setBackgroundResource(frameBackground);
            viewHolder.cardView.setRadius(cornerRadius);
            TextView textView = viewHolder.nameText;
            textView.setTextSize(0, textSize);
            textView.setText(CommonUtils.formatFileSize(MediaFile.createdTime));
            ((ImageView) viewHolder.clickTarget).setSelected(MediaFile.isSelect());
            boolean isSelect = MediaFile.isSelect();
            View view2 = viewHolder.overlay;
            if (isSelect) {
                view2.setVisibility(View.VISIBLE);
            } else {
                view2.setVisibility(View.GONE);
            }
        }
    }
}
