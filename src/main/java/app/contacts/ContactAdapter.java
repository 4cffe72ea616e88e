/*
 * Binds ContactModel items into item_contact rows held by ContactViewHolder: each row shows the
 * name and first mobile number, loads the photo with Glide when a photo URI exists, and gives the
 * two buttons ContactClickListener instances for actions 0 and 1.
 */
package app.contacts;

import melbenex.photosrecovery.allrecovery.R;
import cleanui.ListDataStore;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.config.RemoteConfig;
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel;

public final class ContactAdapter extends ListDataStore {
    public final Context context;
    public final boolean darkMode;

    public ContactAdapter(Context context2) {
        this.context = context2;
        // Read once here, so every row this adapter binds uses the same avatar variant even if the
        // theme changes later.
        this.darkMode = RemoteConfig.getInstance().isDarkMode(context2);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_contact;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object obj, int i) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        ContactModel contactModel = (ContactModel) obj;
        contactViewHolder.nameText.setText(contactModel.getName());
        contactViewHolder.phoneText.setText(contactModel.getFirstMobileNumber());
        // The same drawable serves as Glide's placeholder and error image and as the direct image
        // when there is no photo URI.
        int default_contact = this.darkMode ? R.drawable.ic_default_contact_dark : R.drawable.ic_default_contact;
        if (contactModel.getPhotoURI() != null) {
            Glide.with(this.context).load(contactModel.getPhotoURI()).placeholder(default_contact).error(default_contact)
                    .into(contactViewHolder.avatar);
        } else {
            contactViewHolder.avatar.setImageResource(default_contact);
        }
        // Listeners are replaced on every bind, so a recycled holder never keeps the previous
        // contact's handlers.
        contactViewHolder.callButton.setOnClickListener(new ContactClickListener(this, contactModel, 0));
        contactViewHolder.messageButton.setOnClickListener(new ContactClickListener(this, contactModel, 1));
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View view) {
        return new ContactViewHolder(view);
    }
}
