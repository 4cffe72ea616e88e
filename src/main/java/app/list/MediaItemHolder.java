package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.R;

/**
 * Media tile with thumbnail, check mark, duration and name text. Views are looked up once when the
 * holder is created.
 */
public final class MediaItemHolder extends RecyclerView.ViewHolder {
    public final ImageView checkView;
    public final ImageView thumbnail;
    public final TextView durationView;
    public final TextView titleView;

    public MediaItemHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(2131362565);
        this.checkView = (ImageView) view.findViewById(2131362566);
        this.durationView = (TextView) view.findViewById(2131362567);
        this.titleView = (TextView) view.findViewById(R.id.media_name);
    }
}
