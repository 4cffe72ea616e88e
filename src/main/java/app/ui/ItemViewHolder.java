/*
 * Row holder that exposes a click target chosen by the subclass. SelectableAdapter attaches its
 * row toggle listener only when this target is non-null.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;


public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View clickTarget;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.clickTarget = findClickTarget(itemView);
    }
    public abstract View findClickTarget(View root);
}
