/*
 * View holder for one cell of MediaSectionAdapter. Its view fields are left empty here and filled
 * by that adapter's createItemViewHolder.
 */
package app.media.adapter;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import melbenex.photosrecovery.allrecovery.ui.widget.CustomSuffixTextView;
import app.ui.ItemViewHolder;

public final class MediaGridHolder extends ItemViewHolder {
    public ImageView checkIcon;
    public ImageView thumbnail;
    public FrameLayout container;
    public CardView cardView;
    public TextView titleText;
    public View divider;
    public CustomSuffixTextView suffixText;

    /**
     * Returns the media_check_box view, cast to ImageView, as this cell's click target.
     */
    @Override
    public final View findClickTarget(View view) {
        return (ImageView) view.findViewById(R.id.media_check_box);
    }

    public MediaGridHolder(View view) {
        super(view);
    }
}
