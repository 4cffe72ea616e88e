/*
 * RecyclerView holder that looks up its primary and secondary TextViews once, at construction, so
 * binding does not repeat findViewById.
 */
package app.media.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import melbenex.photosrecovery.allrecovery.R;

public final class DualTextViewHolder extends RecyclerView.ViewHolder {

    public final TextView primaryText;
    public final TextView secondaryText;

    public DualTextViewHolder(View itemView) {
        super(itemView);
        this.primaryText = (TextView) itemView.findViewById(R.id.tv_primary);
        this.secondaryText = (TextView) itemView.findViewById(R.id.tv_secondary);
    }
}
