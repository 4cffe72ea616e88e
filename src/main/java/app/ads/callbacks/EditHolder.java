package app.ads.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


public final class EditHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final EditText input;

    public EditHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(2131363379);
        this.input = (EditText) view.findViewById(2131363373);
    }
}
