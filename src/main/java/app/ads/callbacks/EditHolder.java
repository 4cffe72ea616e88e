package app.ads.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.l0_2;

public final class EditHolder extends l0_2 {
    public final TextView title;
    public final EditText input;

    public EditHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(2131363379);
        this.input = (EditText) view.findViewById(2131363373);
    }
}
