package app.ads.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.l0_2;

public final class ItemHolder extends l0_2 {
    public final TextView label;

    public ItemHolder(View view) {
        super(view);
        this.label = (TextView) view.findViewById(2131363372);
    }
}
