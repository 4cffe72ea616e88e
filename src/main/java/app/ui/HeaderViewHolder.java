package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.l0_2;

public abstract class HeaderViewHolder extends l0_2 {
    public final View headerView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // Called from the constructor; it must not return null, because binding always sets a
        // click listener on it.
        this.headerView = findTitleView(itemView);
    }
    public abstract TextView findTitleView(View root);
}
