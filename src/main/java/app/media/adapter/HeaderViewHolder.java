/*
 * Plain RecyclerView holder for a header row. It looks up its container, icon and label once, and
 * it is distinct from the app.ui HeaderViewHolder that FileListAdapter uses.
 */
package app.media.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import melbenex.photosrecovery.allrecovery.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final ImageView iconView;
    public final TextView labelView;

    public HeaderViewHolder(View itemView) {
        super(itemView);

        this.container = (LinearLayout)itemView.findViewById(R.id.ll_header_container);
        this.iconView = (ImageView) itemView.findViewById(R.id.iv_header_icon);
        this.labelView = (TextView) itemView.findViewById(R.id.tv_header_label);
    }
}
