/*
 * Holds a media grid cell's thumbnail, check mark, duration text and name, each looked up once in
 * the constructor. Binding code only sets content, and no listeners or state are kept here.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.R;

public final class MediaItemHolder extends RecyclerView.ViewHolder {
    public final ImageView checkView;
    public final ImageView thumbnail;
    public final TextView durationView;
    public final TextView titleView;

    public MediaItemHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.media_item_thumbnail);
        this.checkView = (ImageView) view.findViewById(R.id.media_item_check);
        this.durationView = (TextView) view.findViewById(R.id.media_item_duration);
        this.titleView = (TextView) view.findViewById(R.id.media_name);
    }
}
