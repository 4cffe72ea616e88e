package app.media.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.l0_2;

public final class HeaderViewHolder2 extends l0_2 {
    public TextView headerText;
    public TextView selectButton;

    /**
     * Fields are left null here; SimilarMediaAdapter.onCreateViewHolder fills them right after
     * construction.
     */
    public HeaderViewHolder2(View view) {
        super(view);
    }
}
