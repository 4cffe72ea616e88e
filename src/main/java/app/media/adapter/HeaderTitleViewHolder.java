/*
 * Header holder whose title view is found through findTitleView. The public titleText field is
 * left for the creating code to assign.
 */
package app.media.adapter;

import android.view.View;
import android.widget.TextView;

import app.ui.HeaderViewHolder;
import melbenex.photosrecovery.allrecovery.R;

public final class HeaderTitleViewHolder extends HeaderViewHolder {

    public TextView titleText;


    public HeaderTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final TextView findTitleView(View view) {
        return (TextView) view.findViewById(R.id.tv_text);
    }
}
