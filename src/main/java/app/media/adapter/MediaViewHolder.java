/*
 * Bare RecyclerView holder. The constructor only passes the item view up, so every public field
 * stays null until the creating code assigns it.
 */
package app.media.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView thumbnail;
    public View overlay;
    public ImageView icon;
    public CardView cv;
    public ImageView playIcon;
    public MediaViewHolder(View itemView) {
        super(itemView);
    }
    public CardView cardView;
    public ImageView iconView;
    public TextView titleView;
    public ImageView badge;
}
