/*
 * Plain holder for MediaListAdapter's thumbnail card row; that adapter's onCreateViewHolder fills
 * every field after construction.
 */
package app.media.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailHolder extends RecyclerView.ViewHolder {
    public ImageView checkIcon;
    public ImageView thumbnail;
    public CardView cardView;

    /**
     * Bound to the thumb_play_icon view, which is shown only for mode 1 items.
     */
    public ImageView overlay;

    public TextView titleText;
    public View divider;
    public AppCompatImageView badgeIcon;


    public ThumbnailHolder(View view) {
        super(view);
    }
}
