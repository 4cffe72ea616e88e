/*
 * Looks up the views of one file or message row once, when the holder is created, so binding code
 * can set them directly. showBadge fixes, for the life of the holder, whether the tv_delete_time
 * text (badgeView) is visible. The background of the content layout is chosen by layout direction,
 * so the rounded box matches right-to-left layouts.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView checkView;

    public final ImageView iconView;

    public final TextView nameView;

    public final TextView sizeView;

    public final TextView badgeView;

    public FileViewHolder(View view, boolean showBadge) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.tv_name);
        this.checkView = (ImageView) view.findViewById(R.id.iv_delete);
        this.sizeView = (TextView) view.findViewById(R.id.tv_size);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.item_content_layout);
        this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
        TextView textView = (TextView) view.findViewById(R.id.tv_delete_time);
        this.badgeView = textView;
        // 0 is VISIBLE and 8 is GONE.
        if (showBadge) {
            textView.setVisibility(0);
        } else {
            textView.setVisibility(8);
        }
        // Direction is read once, from the view's context at creation.
        if (AppHelper.isRtlLayout(view.getContext())) {
            linearLayout.setBackgroundResource(R.drawable.tv_box_readius_all_left);
        } else {
            linearLayout.setBackgroundResource(R.drawable.tv_box_readius_all);
        }
    }
}
