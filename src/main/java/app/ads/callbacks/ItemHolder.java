package app.ads.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


public final class ItemHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public ItemHolder(View view) {
        super(view);
        this.label = (TextView) view.findViewById(2131363372);
    }
}
