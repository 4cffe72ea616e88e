/*
 * View holder for a plain option row. Its single label is looked up once, at creation, and reused
 * on every bind.
 */
package app.ads.callbacks;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


public final class ItemHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public ItemHolder(View view) {
        super(view);
        this.label = (TextView) view.findViewById(R.id.option_item_label);
    }
}
