package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.l0_2;

public abstract class GridItemViewHolder
extends l0_2 {
    public int columnIndex;
    public int rowIndex;

    public GridItemViewHolder(View view) {
        super(view);
    }
}
