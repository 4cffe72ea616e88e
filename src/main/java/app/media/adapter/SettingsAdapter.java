/*
 * Binds FileItem rows into settings-section rows for the ListDataStore base: createHolder wraps
 * each inflated item_settings_section view in a SectionHeaderHolder, and bindItem sets its texts,
 * loads a thumbnail with Glide and shows or hides the size text. bindItem reads both public
 * fields, so they must be set before binding.
 */
package app.media.adapter;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import androidx.datastore.preferences.protobuf.g0_2;

import model.FileItem;
import cleanui.ListDataStore;

import melbenex.photosrecovery.allrecovery.activity.SettingActivity;
import com.bumptech.glide.Glide;

public final class SettingsAdapter extends ListDataStore {

    public int thumbnailSize;
    public SettingActivity activity;

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object data, int index) {
        SectionHeaderHolder headerHolder = (SectionHeaderHolder) holder;
        FileItem item = (FileItem) data;
        headerHolder.subtitleText.setText(item.subtitle);
        String title = item.title;
        headerHolder.titleText.setText(title);

        // A null or empty thumbnailPath falls back to loading fallbackIcon, with no placeholder or
        // error image.
        if (!TextUtils.isEmpty(item.thumbnailPath)) {
            Glide.with(headerHolder.itemView.getContext()).load(item.thumbnailPath).placeholder(thumbnailSize).error(thumbnailSize).into(headerHolder.thumbnail);
        } else {
            Glide.with(headerHolder.itemView.getContext()).load(item.fallbackIcon).into(headerHolder.thumbnail);
        }

        // 8 is View.GONE and 0 is View.VISIBLE: the size text is hidden when g0_2.d returns true
        // for the activity and the item's packageName.
        if (g0_2.d(activity, item.packageName)) {
            headerHolder.sizeText.setVisibility(8);
        } else {
            headerHolder.sizeText.setVisibility(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View view) {
        return new SectionHeaderHolder(view);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_settings_section;
    }
}
