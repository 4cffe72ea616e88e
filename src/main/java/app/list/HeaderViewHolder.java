/*
 * Holds the tv_date text of a sticky-header row, the same view id that
 * ChatDetailAdapter.bindHeader looks up on the pinned header.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public HeaderViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.tv_date);
    }
}
