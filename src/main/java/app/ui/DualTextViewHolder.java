/*
 * Item holder that looks up two TextViews by ids its subclass supplies. Both ids are requested
 * inside the constructor, so overrides must not depend on subclass fields.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public abstract class DualTextViewHolder extends ItemViewHolder {
    public final TextView firstText;
    public final TextView secondText;

    public DualTextViewHolder(View itemView) {
        super(itemView);
        this.firstText = itemView.findViewById(getFirstTextId());
        this.secondText = itemView.findViewById(getSecondTextId());
    }

    public abstract int getFirstTextId();
    public abstract int getSecondTextId();
}
