package app.media.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.l0_2;

/**
 * Every view field starts null; the constructor assigns none, so whoever creates this holder must
 * set them before binding.
 */
public final class SimpleItemHolder extends l0_2 {
    public TextView title;
    public TextView text;
    public TextView time;
    public ImageView image;
    public ImageView isSelected;

    public SimpleItemHolder(View view) {
        super(view);

    }
}
