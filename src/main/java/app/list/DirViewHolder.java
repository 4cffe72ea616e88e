/*
 * Holds the container, title and count views of a directory row; nothing here looks them up, so
 * whoever creates it must assign them.
 */
package app.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DirViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout containerView;

    public TextView titleView;

    public TextView countView;

    public DirViewHolder(View view) {
        super(view);
    }
}
