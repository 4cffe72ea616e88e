/*
 * Holds a group header row's title text and select button; SimilarMediaAdapter.onCreateViewHolder
 * assigns both fields after construction.
 */
package app.media.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


public final class HeaderViewHolder2 extends RecyclerView.ViewHolder {
    public TextView headerText;
    public TextView selectButton;

    public HeaderViewHolder2(View view) {
        super(view);
    }
}
