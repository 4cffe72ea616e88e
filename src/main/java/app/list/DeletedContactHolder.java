/*
 * Holds a deleted-contact row's avatar and name, with no phone view. findClickTarget names the
 * view kept as the row's selection target, which ContactListAdapter marks as selected in mode 1.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ItemViewHolder;

public final class DeletedContactHolder extends ItemViewHolder {
    public final ImageView avatar;
    public final TextView nameText;

    public DeletedContactHolder(View view) {
        super(view);
        this.avatar = (ImageView) view.findViewById(R.id.deleted_contact_avatar);
        this.nameText = (TextView) view.findViewById(R.id.deleted_contact_name);
    }

    @Override
    public final View findClickTarget(View view) {
        return view.findViewById(R.id.deleted_contact_click);
    }
}
