package app.ui;

import android.view.View;

import androidx.recyclerview.widget.l0_2;

public abstract class ItemViewHolder extends l0_2 {
    public final View clickTarget;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // Called from the constructor; a null result leaves the row without a click listener.
        this.clickTarget = findClickTarget(itemView);
    }
    public abstract View findClickTarget(View root);
}
