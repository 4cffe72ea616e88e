/*
 * Shows scan results grouped by directory as cards, each with a title, an item count and up to
 * three square thumbnails that open the matching item. onCreateViewHolder inflates the card, sizes
 * the three thumbnail cards to a third of the usable width and records that size in cellSize.
 * onBindViewHolder fills one DirGroup's title, count, click listeners and thumbnails, and
 * loadThumbnail asks Glide for each image at cellSize. items, viewType and callback come from
 * BaseListAdapter, and callback serves as both the Glide context and the source of resources.
 */
package app.list;

import com.bumptech.glide.RequestBuilder;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics4.StringFormatter;
import app.config.RemoteConfig;
import ads2.AdsSettings;
import ads2.AppHelper;
import app.selmevio.BaseScanResultActivity;
import groups.DirGroup;
import app.storage.ScanResultItem;
import app.text.TextDecoder;
import app.ui.AppContextHolder;

import com.bumptech.glide.Glide;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.ResultForDirActivity;

import java.util.ArrayList;

public final class DirResultAdapter extends BaseListAdapter {
    /**
     * Side length of one thumbnail: the given width minus two dp_16 gaps and two dp_10 gaps, split
     * three ways. If width is 1080 px, dp_16 is 48 px and dp_10 is 30 px, that is (1080 - (96 +
     * 60)) / 3 = 308 px.
     */
    public final int columnWidth;
    /**
     * Set from columnWidth in onCreateViewHolder. It stays 0 until a holder has been created, and
     * loadThumbnail passes it to Glide's override.
     */
    public int cellSize;

    // Placeholder and error drawable for the thumbnails
    public final int placeholderRes;

    public DirResultAdapter(ResultForDirActivity resultForDirActivity, int width, int viewType, ResultForDirActivity resultForDirActivity2) {
        super(resultForDirActivity, viewType, resultForDirActivity2);
        this.columnWidth = (width - ((resultForDirActivity.getResources().getDimensionPixelSize(R.dimen.dp_16) * 2) + (resultForDirActivity.getResources().getDimensionPixelSize(R.dimen.dp_10) * 2))) / 3;
        // viewType 2 picks the common directory icon and any other view type picks the audio icon,
        // each in a dark or light version.
        if (RemoteConfig.getInstance().isDarkMode(resultForDirActivity)) {
            this.placeholderRes = viewType == 2 ? R.drawable.ic_dir_common_dark : R.drawable.ic_dir_audio_dark;
        } else {
            this.placeholderRes = viewType == 2 ? R.drawable.ic_dir_common : R.drawable.ic_dir_audio;
        }
    }

    public final void loadThumbnail(String str, ImageView imageView) {
        BaseScanResultActivity baseScanResultActivity = this.callback;
        // Stops once the callback activity is gone, because Glide refuses to start loads for a
        // destroyed activity.
        if ((baseScanResultActivity instanceof Activity) && AppHelper.isActivityGone(baseScanResultActivity)) {
            return;
        }
        // With ads settings enabled and view type 1, the path is prefixed and loaded as a bitmap
        // without animation; otherwise the raw path goes straight to Glide. Both routes show the
        // placeholder while loading and on error, size the image to a cellSize square and
        // center-crop it.
        if (AdsSettings.getInstance().isEnabled() && this.viewType == 1) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(baseScanResultActivity).asBitmap().load(TextDecoder.decodeText("", "") + str).dontAnimate()).placeholder(this.placeholderRes)).error(this.placeholderRes).override(this.cellSize, this.cellSize)).centerCrop()).into(imageView);
        } else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(baseScanResultActivity).load(str).placeholder(this.placeholderRes)).error(this.placeholderRes).override(this.cellSize, this.cellSize)).centerCrop()).into(imageView);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridHolder gridHolder = (GridHolder) holder;
        ViewGroup.LayoutParams layoutParams = gridHolder.itemView.getLayoutParams();
        RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) layoutParams;
        // The same recycling rule as the chat list applies: the last card gets dp_115 of bottom
        // space and every other card is reset to 0.
        if (position == this.items.size() - 1) {
            ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin = this.callback.getResources().getDimensionPixelSize(R.dimen.dp_115);
        } else {
            ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin = 0;
        }
        gridHolder.itemView.setLayoutParams(layoutParams2);
        // Every item is taken to be a DirGroup; the cast throws on anything else.
        DirGroup dirGroup = (DirGroup) this.items.get(position);
        if (dirGroup == null) {
            return;
        }
        String title = dirGroup.name;
        // A type 3 group shows a fixed localized label instead of its own name.
        if (dirGroup.type == 3) {
            title = AppContextHolder.getAppContext().getString(R.string.section_other_files);
        }
        gridHolder.titleView.setText(title);
        ArrayList<ScanResultItem> arrayList = dirGroup.items;
        // A null item list ends binding after the title, so the count, listeners and thumbnails
        // are not touched.
        if (arrayList == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(TextDecoder.decodeText("", ""));
        sb.append(arrayList.size());
        gridHolder.countView.setText(StringFormatter.concat(sb, "", ""));
        // The whole card reports only its position, through IndexClickListener. Each thumbnail
        // card reports the position plus its slot 0, 1 or 2, through ItemClickListener.
        gridHolder.itemView.setOnClickListener(new IndexClickListener(this, position, 1));
        gridHolder.cardFirst.setOnClickListener(new ItemClickListener(this, position, 0));
        gridHolder.cardSecond.setOnClickListener(new ItemClickListener(this, position, 1));
        gridHolder.cardThird.setOnClickListener(new ItemClickListener(this, position, 2));
        View frameLayout = gridHolder.singleOverlay;
        View frameLayout2 = gridHolder.pairOverlay;
        View frameLayout3 = gridHolder.moreOverlay;
        ImageView imageView = gridHolder.thumbFirst;
        ImageView imageView2 = gridHolder.thumbSecond;
        ImageView imageView3 = gridHolder.thumbThird;
        // Shows one thumbnail card per item, up to three. For example, two items show cards one
        // and two and hide the third, while three or more show all three cards with the first
        // three items. An empty list leaves the cards' visibility as it was.
        if (arrayList.size() > 3) {
            gridHolder.cardFirst.setVisibility(0);
            gridHolder.cardSecond.setVisibility(0);
            gridHolder.cardThird.setVisibility(0);
            frameLayout.setVisibility(8);
            frameLayout2.setVisibility(8);
            frameLayout3.setVisibility(8);
            ScanResultItem first = arrayList.get(0);
            ScanResultItem second = arrayList.get(1);
            ScanResultItem third = arrayList.get(2);
            loadThumbnail(pathOf(first), imageView);
            loadThumbnail(pathOf(second), imageView2);
            loadThumbnail(pathOf(third), imageView3);
        } else if (arrayList.size() > 2) {
            gridHolder.cardFirst.setVisibility(0);
            gridHolder.cardSecond.setVisibility(0);
            gridHolder.cardThird.setVisibility(0);
            frameLayout.setVisibility(8);
            frameLayout2.setVisibility(8);
            frameLayout3.setVisibility(0);
            ScanResultItem first = arrayList.get(0);
            ScanResultItem second = arrayList.get(1);
            ScanResultItem third = arrayList.get(2);
            loadThumbnail(pathOf(first), imageView);
            loadThumbnail(pathOf(second), imageView2);
            loadThumbnail(pathOf(third), imageView3);
        } else if (arrayList.size() > 1) {
            gridHolder.cardFirst.setVisibility(0);
            gridHolder.cardSecond.setVisibility(0);
            gridHolder.cardThird.setVisibility(8);
            frameLayout.setVisibility(8);
            frameLayout2.setVisibility(0);
            ScanResultItem first = arrayList.get(0);
            ScanResultItem second = arrayList.get(1);
            loadThumbnail(pathOf(first), imageView);
            loadThumbnail(pathOf(second), imageView2);
        } else if (arrayList.size() > 0) {
            gridHolder.cardFirst.setVisibility(0);
            gridHolder.cardSecond.setVisibility(8);
            gridHolder.cardThird.setVisibility(8);
            frameLayout.setVisibility(0);
            loadThumbnail(pathOf(arrayList.get(0)), imageView);
        }
        frameLayout.setVisibility(8);
        frameLayout2.setVisibility(8);
        frameLayout3.setVisibility(8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the callback activity as context. attachToRoot is false because
        // RecyclerView adds the view itself.
        View viewInflate = LayoutInflater.from(this.callback).inflate(R.layout.item_grid_dir, viewGroup, false);
        GridHolder gridHolder = new GridHolder(viewInflate);
        RelativeLayout relativeLayout = (RelativeLayout) viewInflate.findViewById(R.id.container);
        gridHolder.titleView = (TextView) viewInflate.findViewById(R.id.sticky_title);
        gridHolder.countView = (TextView) viewInflate.findViewById(R.id.sticky_num);
        gridHolder.cardFirst = (CardView) viewInflate.findViewById(R.id.first_image_card);
        gridHolder.cardSecond = (CardView) viewInflate.findViewById(R.id.second_image_card);
        gridHolder.cardThird = (CardView) viewInflate.findViewById(R.id.third_image_card);
        gridHolder.thumbFirst = (ImageView) viewInflate.findViewById(R.id.first_image_view);
        gridHolder.thumbSecond = (ImageView) viewInflate.findViewById(R.id.second_image_view);
        gridHolder.thumbThird = (ImageView) viewInflate.findViewById(R.id.third_image_view);
        gridHolder.singleOverlay = (FrameLayout) viewInflate.findViewById(R.id.one_num_layout);
        gridHolder.pairOverlay = (FrameLayout) viewInflate.findViewById(R.id.two_num_layout);
        gridHolder.moreOverlay = (FrameLayout) viewInflate.findViewById(R.id.three_num_layout);
        // One LayoutParams object is shared by all three cards, so they keep the same square size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridHolder.cardFirst.getLayoutParams();
        layoutParams.width = this.columnWidth;
        layoutParams.height = this.columnWidth;
        int width = this.columnWidth;
        this.cellSize = width;
        gridHolder.cardFirst.setLayoutParams(layoutParams);
        gridHolder.cardSecond.setLayoutParams(layoutParams);
        gridHolder.cardThird.setLayoutParams(layoutParams);
        return gridHolder;
    }

    /**
     * A null item maps to an empty path instead of throwing.
     */
    public static String pathOf(ScanResultItem scanResultItem) {
        if (scanResultItem != null) {
            return scanResultItem.path;
        }
        return "";
    }
}
