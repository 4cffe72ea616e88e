/*
 * View holder for an editable option row. The title text and input field are looked up once, when
 * the holder is created, and reused on every bind.
 */
package app.ads.callbacks;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


public final class EditHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final EditText input;

    public EditHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.option_edit_title);
        this.input = (EditText) view.findViewById(R.id.option_edit_input);
    }
}
