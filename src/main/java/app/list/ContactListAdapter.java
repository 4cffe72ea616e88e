/*
 * Lists contacts in one of two layouts, chosen by which constructor is used. Built from
 * BackupListDetailActivity it uses mode 0 and shows name, phone and avatar; built from
 * ContactDeletedActivity it uses mode 1 and shows name and avatar only. There are no headers, so
 * the header methods return 0, null or false, and every row has view type 0. Layout, holder type
 * and binding all switch on the same mode value. A toggle flips one item's selection and reports
 * to the SelectionListener when the full set is no longer selected.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import com.bumptech.glide.RequestBuilder;
import android.view.View;
import android.widget.ImageView;

import ads.model.BaseStorageActivity;
import app.config.RemoteConfig;
import app.ui.HeaderViewHolder;
import app.ui.ItemViewHolder;
import app.ui.SelectableAdapter;
import app.ui.SelectionListener;
import com.android.lib.libbase.zjuibase.SelectableItem;
import com.bumptech.glide.Glide;

import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel;
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;

public final class ContactListAdapter extends SelectableAdapter {
    public final BaseStorageActivity activity;
    /**
     * Set from RemoteConfig.isDarkMode. Used only to choose the dark default avatar drawable.
     */
    public final boolean isVip;
    public final int mode;

    public ContactListAdapter(BackupListDetailActivity backupListDetailActivity) {
        this.mode = 0;
        this.activity = backupListDetailActivity;
        this.isVip = RemoteConfig.getInstance().isDarkMode(backupListDetailActivity);
    }

    @Override
    public final int getItemViewType(int position) {
        // There is a single view type, because the layout and holder differ by mode, not by
        // position.
        return 0;
    }

    @Override
    public final boolean belongsToHeader(SelectableItem currentItem, SelectableItem headerItem) {
        // No item belongs to a header, which keeps the list flat.
        return false;
    }

    @Override
    public final int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public final HeaderViewHolder createHeaderViewHolder(View view) {
        return null;
    }

    public ContactListAdapter(ContactDeletedActivity contactDeletedActivity) {
        this.mode = 1;
        this.activity = contactDeletedActivity;
        this.isVip = RemoteConfig.getInstance().isDarkMode(contactDeletedActivity);
    }

    @Override
    public final int getItemLayoutId(int position) {
        // Any mode other than 0 falls to the deleted-contact layout. createItemViewHolder makes
        // the same split, and bindItemViewHolder skips a holder of the other kind through its
        // instanceof checks.
        switch (this.mode) {
            case 0:
                return R.layout.item_contact_list;
            default:
                return R.layout.item_deleted_contact;
        }
    }

    @Override
    public final ItemViewHolder createItemViewHolder(int position, View view) {
        switch (this.mode) {
            case 0:
                return new ContactHolder(view);
            default:
                return new DeletedContactHolder(view);
        }
    }

    @Override
    public final void bindHeaderViewHolder(HeaderViewHolder holder, SelectableItem item) {
    }

    @Override
    public final void bindItemViewHolder(ItemViewHolder holder, SelectableItem item, int position) {
        switch (this.mode) {
            case 0:
                ContactModel contactModel = (ContactModel) item;
                if (holder instanceof ContactHolder) {
                    ContactHolder contactHolder = (ContactHolder) holder;
                    // The default drawable serves three uses: placeholder while Glide loads, error
                    // image if the load fails, and the plain image when the contact has no photo
                    // URI.
                    int defaultAvatarRes = this.isVip ? R.drawable.ic_default_contact_dark : R.drawable.ic_default_contact;
                    if (contactModel.getPhotoURI() != null) {
                        // This cast holds because only the BackupListDetailActivity constructor
                        // sets mode 0.
                        BackupListDetailActivity backupListDetailActivity = (BackupListDetailActivity) this.activity;
                        ((RequestBuilder) ((RequestBuilder) Glide.with(backupListDetailActivity)
                                .load(contactModel.getPhotoURI()).placeholder(defaultAvatarRes)).error(defaultAvatarRes)).into(contactHolder.avatar);
                    } else {
                        contactHolder.avatar.setImageResource(defaultAvatarRes);
                    }
                    contactHolder.nameText.setText(contactModel.getName());
                    // Only the first mobile number is shown, even if the contact has more than
                    // one.
                    contactHolder.phoneText.setText(contactModel.getFirstMobileNumber());
                    ((ImageView) contactHolder.clickTarget).setSelected(contactModel.isSelect());
                    return;
                }
                return;
            default:
                ContactModel contactModel2 = (ContactModel) item;
                if (holder instanceof DeletedContactHolder) {
                    int defaultAvatarRes2 = this.isVip ? R.drawable.ic_default_contact_dark : R.drawable.ic_default_contact;
                    DeletedContactHolder deletedContactHolder = (DeletedContactHolder) holder;
                    if (contactModel2.getPhotoURI() != null) {
                        // This cast holds because only the ContactDeletedActivity constructor sets
                        // mode 1.
                        ContactDeletedActivity contactDeletedActivity = (ContactDeletedActivity) this.activity;
                        ((RequestBuilder) ((RequestBuilder) Glide.with(contactDeletedActivity)
                                .load(contactModel2.getPhotoURI()).placeholder(defaultAvatarRes2)).error(defaultAvatarRes2)).into(deletedContactHolder.avatar);
                    } else {
                        deletedContactHolder.avatar.setImageResource(defaultAvatarRes2);
                    }
                    deletedContactHolder.nameText.setText(contactModel2.getName());
                    ((ImageView) deletedContactHolder.clickTarget).setSelected(contactModel2.isSelect());
                    return;
                }
                return;
        }
    }

    @Override
    public final void toggleSelectWithHeader(SelectableItem item) {
        // Flips the flag, then redraws every row. On deselect, the listener (when one is set) is
        // told that not all items are selected, and checkAnySelected runs. On select, the
        // inherited updateSelectionState runs instead.
        item.setSelect(!item.isSelect());
        notifyDataSetChanged();
        if (!item.isSelect()) {
            SelectionListener selectionListener = this.listener;
            if (selectionListener != null) {
                selectionListener.onAllSelectedChanged(false);
            }
            checkAnySelected();
            return;
        }
        updateSelectionState();
    }
}
