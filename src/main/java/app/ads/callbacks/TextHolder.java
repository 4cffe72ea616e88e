package app.ads.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.l0_2;

public final class TextHolder extends l0_2 {
    public TextView title;
    public TextHolder(View view) {
        super(view);
    }
}
