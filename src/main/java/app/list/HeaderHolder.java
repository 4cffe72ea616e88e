/*
 * Header holder whose base looks up title_header through findTitleView. titleView is a separate
 * field that BaseDateAdapter fills with section_date_title and writes the date into.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import app.ui.HeaderViewHolder;

import melbenex.photosrecovery.allrecovery.R;

public final class HeaderHolder extends HeaderViewHolder {
    public TextView titleView;

    @Override
    public final TextView findTitleView(View view) {
        return (TextView) view.findViewById(R.id.title_header);
    }

    public HeaderHolder(View view) {
        super(view);
    }
}
