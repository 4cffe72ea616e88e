/*
 * Looks up the avatar, name, number and two button views of a contact row once, when
 * ContactAdapter.createHolder wraps an inflated view, so bindItem can set them directly on every
 * bind.
 */
package app.contacts;

import melbenex.photosrecovery.allrecovery.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final ImageView callButton;
    public final ImageView messageButton;
    public final TextView nameText;
    public final TextView phoneText;

    public ContactViewHolder(View view) {
        super(view);
        this.avatar = view.findViewById(R.id.contact_avatar);
        this.nameText = view.findViewById(R.id.contact_name);
        this.phoneText = view.findViewById(R.id.contact_phone);
        this.callButton = view.findViewById(R.id.contact_call);
        this.messageButton = view.findViewById(R.id.contact_message);
    }
}
