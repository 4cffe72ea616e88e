/*
 * Holds a section row's title, count and container views, which SectionAdapter assigns after
 * construction in layout mode 0.
 */
package app.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterHolder extends RecyclerView.ViewHolder {
    public TextView countView;
    public TextView titleView;
    public RelativeLayout containerView;

    public FooterHolder(View view) {
        super(view);
    }
}
