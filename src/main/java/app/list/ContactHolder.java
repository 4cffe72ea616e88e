/*
 * Holds a contact row's avatar, name and phone views, each looked up once. findClickTarget names
 * the view the ItemViewHolder base keeps as clickTarget, which ContactListAdapter casts to an
 * ImageView to show the checked state.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ItemViewHolder;

import melbenex.photosrecovery.allrecovery.R;

public final class ContactHolder extends ItemViewHolder {
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView phoneText;

    public ContactHolder(View view) {
        super(view);
        this.avatar = (ImageView) view.findViewById(R.id.img_avatar_contact);
        this.nameText = (TextView) view.findViewById(R.id.contact_item_name);
        this.phoneText = (TextView) view.findViewById(R.id.contact_item_phone);
    }

    @Override
    public final View findClickTarget(View view) {
        return view.findViewById(R.id.contact_item_click);
    }
}
