/*
 * Caches the title, date, size and count TextViews of a media summary row, which MultiTypeAdapter
 * creates for viewType 0.
 */
package app.contacts;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public final TextView countText;
    public final TextView dateText;
    public final TextView sizeText;
    public final TextView titleText;

    /**
     * Each view is looked up once per inflated row; a missing id leaves its field null.
     */
    public SummaryViewHolder(View itemView) {
        super(itemView);
        this.titleText = itemView.findViewById(R.id.summary_title);
        this.dateText = itemView.findViewById(R.id.summary_date);
        this.sizeText = itemView.findViewById(R.id.summary_size);
        this.countText = itemView.findViewById(R.id.summary_count);
    }
}
