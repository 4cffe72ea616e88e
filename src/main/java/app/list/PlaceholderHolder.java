/*
 * Holds a file row, used for type 6 and any unknown type. Its two text ids point at the subtitle
 * and date views, and contentView, when present, takes the row's click handler.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;

import app.ui.DualTextViewHolder;

public final class PlaceholderHolder extends DualTextViewHolder {
    public final View contentView;

    public PlaceholderHolder(View itemView) {
        super(itemView);
        this.contentView = itemView.findViewById(R.id.item_click_target);
    }

    @Override
    public final View findClickTarget(View view) {
        return (ImageView) view.findViewById(R.id.file_item_check);
    }

    @Override
    public final int getFirstTextId() {
        return R.id.item_subtitle_text;
    }

    @Override
    public final int getSecondTextId() {
        return R.id.item_date_text;
    }
}
