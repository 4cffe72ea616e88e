package app.list;

import android.view.View;
import android.widget.TextView;

import app.ui.HeaderViewHolder;

public final class HeaderItemHolder extends HeaderViewHolder {
    public final TextView titleText;

    public HeaderItemHolder(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(2131362451);
    }

    @Override
    public final TextView findTitleView(View p1) {
        TextView v0 = (TextView) p1.findViewById(2131362453);
        return v0;
    }
}
