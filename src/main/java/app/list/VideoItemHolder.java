/*
 * Holds a video row, used for item types 4 and 5. MainListAdapter loads its thumbnail, hides the
 * overlay for type 5 and shows it otherwise, and moves the row's click handler onto clickTarget3
 * when that view is present.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;

import app.ui.DualTextViewHolder;

public final class VideoItemHolder extends DualTextViewHolder {
    public final ImageView thumbnail;
    public final ImageView overlay;
    /**
     * Optional click area; when it is found, the row view itself has no click listener.
     */
    public final View clickTarget3;

    public VideoItemHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.video_item_thumbnail);
        this.overlay = (ImageView) view.findViewById(R.id.video_item_overlay);
        this.clickTarget3 = view.findViewById(R.id.item_click_target);
    }

    @Override
    public final int getFirstTextId() {
        return R.id.video_item_first_text;
    }

    @Override
    public final int getSecondTextId() {
        return R.id.video_item_second_text;
    }

    @Override
    public final View findClickTarget(View p1) {
        ImageView v0 = (ImageView) p1.findViewById(R.id.video_item_check);
        return v0;
    }
}
