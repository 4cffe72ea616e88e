/*
 * Header row holder whose clickable view is the TextView that the subclass finds.
 * SelectableAdapter attaches the header toggle listener to this view.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


public abstract class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final View headerView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // Runs during construction, before any subclass field is assigned.
        this.headerView = findTitleView(itemView);
    }
    public abstract TextView findTitleView(View root);
}
