package app.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public final TextView countText;
    public final TextView dateText;
    public final TextView sizeText;
    public final TextView titleText;

    public SummaryViewHolder(View itemView) {
        super(itemView);
        this.titleText = itemView.findViewById(2131362572);
        this.dateText = itemView.findViewById(2131362571);
        this.sizeText = itemView.findViewById(2131362570);
        this.countText = itemView.findViewById(2131362575);
    }
}
