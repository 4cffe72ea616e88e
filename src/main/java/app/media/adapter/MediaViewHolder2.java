/*
 * Holds the views of one similar-media grid cell; the constructor only stores the root view, and
 * SimilarMediaAdapter.onCreateViewHolder looks up and assigns every field before the holder is
 * bound.
 */
package app.media.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class MediaViewHolder2 extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView thumbnail;
    public FrameLayout overlayContainer;
    public TextView durationText;
    /**
     * Filled from R.id.media_check_icon; the adapter shows it only for items whose fileCount is
     * exactly 1.
     */
    public ImageView playIcon;
    public ImageView checkBox;

    public MediaViewHolder2(View view) {
        super(view);
    }
}
