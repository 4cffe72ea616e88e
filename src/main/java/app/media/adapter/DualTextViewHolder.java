package app.media.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.l0_2;

import melbenex.photosrecovery.allrecovery.R;

public final class DualTextViewHolder extends l0_2 {

    public final TextView primaryText;
    public final TextView secondaryText;

    public DualTextViewHolder(View itemView) {
        super(itemView);
        this.primaryText = (TextView) itemView.findViewById(R.id.tv_primary);
        this.secondaryText = (TextView) itemView.findViewById(R.id.tv_secondary);
    }
}
