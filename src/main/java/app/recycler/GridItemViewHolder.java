/*
 * Abstract view holder that keeps a public row index and column index next to its item view, for
 * subclasses and adapters to set and read.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;


public abstract class GridItemViewHolder
extends RecyclerView.ViewHolder {
    public int columnIndex;
    public int rowIndex;

    public GridItemViewHolder(View view) {
        super(view);
    }
}
