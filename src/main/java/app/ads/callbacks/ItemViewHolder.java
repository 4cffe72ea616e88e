/*
 * Holds one list row and looks up its TextView (id item_checkbox) once, so each later bind reuses
 * it without another lookup.
 */
package app.ads.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public ItemViewHolder(View view) {
        super(view);
        this.label = (TextView) view.findViewById(R.id.item_checkbox);
    }
}
