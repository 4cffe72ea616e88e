package app.media.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.datastore.preferences.protobuf.g0_2;
import androidx.recyclerview.widget.l0_2;

import model.FileItem;
import cleanui.ListDataStore;

import melbenex.photosrecovery.allrecovery.activity.SettingActivity;

public final class SettingsAdapter extends ListDataStore {

    public int thumbnailSize;
    public SettingActivity activity;

    /**
     * The casts only hold for holders built by createViewHolder and for FileItem data.
     */
    @Override
    public final void bindItem(l0_2 holder, Object data, int index) {
        SectionHeaderHolder headerHolder = (SectionHeaderHolder) holder;
        FileItem item = (FileItem) data;
        headerHolder.subtitleText.setText(item.subtitle);
        String title = item.title;
        headerHolder.titleText.setText(title);

        // TextUtils.isEmpty treats null as empty, so a null or empty thumbnailPath falls through
        // to fallbackIcon.
        if (!TextUtils.isEmpty(item.thumbnailPath)) {
            com.bumptech.glide.b_2.f(headerHolder.itemView.getContext()).p(item.thumbnailPath).p(thumbnailSize).h(thumbnailSize).F(headerHolder.thumbnail);
        } else {
            com.bumptech.glide.b_2.f(headerHolder.itemView.getContext()).n(item.fallbackIcon).F(headerHolder.thumbnail);
        }

        // Visibility 8 is GONE and 0 is VISIBLE. Both branches set the value explicitly so a
        // reused holder never keeps the previous row's state.
        if (g0_2.d(activity, item.packageName)) {
            headerHolder.sizeText.setVisibility(8);
        } else {
            headerHolder.sizeText.setVisibility(0);
        }
    }

    /**
     * This must stay a SectionHeaderHolder, because bindViewHolder casts to it.
     */
    @Override
    public final l0_2 createHolder(View view) {
        return new SectionHeaderHolder(view);
    }

    @Override
    public final int getLayoutRes() {
        return 2131558697;
    }
}
