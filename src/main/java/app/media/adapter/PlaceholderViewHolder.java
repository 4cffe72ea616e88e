/*
 * Item holder with no click target, because findClickTarget returns null.
 */
package app.media.adapter;

import android.view.View;

import app.ui.ItemViewHolder;

public final class PlaceholderViewHolder extends ItemViewHolder {

    @Override
    public final View findClickTarget(View itemView) {
        return null;
    }

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
