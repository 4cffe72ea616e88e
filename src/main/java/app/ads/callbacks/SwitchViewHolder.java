package app.ads.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.R;

/** Row of a switch option; the label shows the option's name and state. */
public final class SwitchViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public SwitchViewHolder(View view) {
        super(view);
        this.label = (TextView) view.findViewById(R.id.item_checkbox);
    }
}
