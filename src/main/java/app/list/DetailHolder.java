/*
 * Holds a detail row's name, date, size and icon views, which DetailAdapter assigns after
 * construction. findClickTarget returns the thumbnail view as the selection target.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ItemViewHolder;

public final class DetailHolder extends ItemViewHolder {
    public TextView dateView;
    public TextView nameView;
    public TextView sizeView;
    public ImageView iconView;

    @Override
    public final View findClickTarget(View view) {
        return view.findViewById(R.id.detail_thumbnail);
    }

    public DetailHolder(View view) {
        super(view);
    }
}
