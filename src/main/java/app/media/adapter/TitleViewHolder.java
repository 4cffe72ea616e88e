/*
 * Header holder that finds its title view through findTitleView. FileListAdapter creates it and
 * separately sets titleText to the date view.
 */
package app.media.adapter;

import android.view.View;
import android.widget.TextView;

import app.ui.HeaderViewHolder;
import melbenex.photosrecovery.allrecovery.R;

public final class TitleViewHolder extends HeaderViewHolder {

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    public TextView titleText;

    @Override
    public final TextView findTitleView(View itemView) {
        return (TextView) itemView.findViewById(R.id.tv_text);
    }
}
