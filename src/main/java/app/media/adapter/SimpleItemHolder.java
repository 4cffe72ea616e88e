/*
 * Keeps references to the views of one list row; the constructor only stores the root view, so the
 * adapter using it must assign the public fields it needs before any of them are read.
 */
package app.media.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


public final class SimpleItemHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView text;
    public TextView time;
    public ImageView image;
    public ImageView isSelected;

    public SimpleItemHolder(View view) {
        super(view);

    }

    // The file row's views, as MediaListAdapter names them.
    public TextView sizeText;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView checkIcon;
    public ImageView thumbnail;
}
