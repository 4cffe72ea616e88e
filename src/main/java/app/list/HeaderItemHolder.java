/*
 * Header row holder whose titleText receives the formatted date in
 * MainListAdapter.bindHeaderViewHolder, while findTitleView returns the select-all text view
 * rather than the title.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.TextView;

import app.ui.HeaderViewHolder;

public final class HeaderItemHolder extends HeaderViewHolder {
    public final TextView titleText;

    public HeaderItemHolder(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(R.id.date_header_title);
    }

    @Override
    public final TextView findTitleView(View p1) {
        TextView v0 = (TextView) p1.findViewById(R.id.date_header_select_all);
        return v0;
    }
}
