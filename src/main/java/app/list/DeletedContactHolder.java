package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ItemViewHolder;

/**
 * Deleted-contact row with avatar and name only. findClickTarget supplies the selection indicator
 * view.
 */
public final class DeletedContactHolder extends ItemViewHolder {
    public final ImageView avatar;
    public final TextView nameText;

    public DeletedContactHolder(View view) {
        super(view);
        this.avatar = (ImageView) view.findViewById(2131362191);
        this.nameText = (TextView) view.findViewById(2131362198);
    }

    @Override
    public final View findClickTarget(View view) {
        return view.findViewById(2131362193);
    }
}
