/*
 * View holder whose title field the constructor leaves unassigned, so it stays null until code
 * elsewhere sets it.
 */
package app.ads.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


public final class TextHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextHolder(View view) {
        super(view);
    }
}
