package app.media.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.l0_2;

public final class MediaViewHolder extends l0_2 {

    public TextView title;
    public ImageView thumbnail;
    public View overlay;
    public ImageView icon;
    public CardView cv;
    public ImageView playIcon;
    public MediaViewHolder(View itemView) {
        super(itemView);
    }
}
