/*
 * Runs the restore loop of a contact recover dialog. Kind 2 takes the items and total from a
 * backup dialog; any other kind takes them from a deleted-contacts dialog. Each contact is merged
 * through ContactSyncUtils, and the dialog's counter rises only when the merge reports success.
 * Progress is sent after every contact, whether or not it merged. Dismissing the dialog stops the
 * loop before the next contact.
 */
package restore;

import java.util.ArrayList;

import app.contacts.ContactSyncUtils;
import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel;
import melbenex.photosrecovery.allrecovery.ui.dialog.ContactBackupRecoverDialog;
import melbenex.photosrecovery.allrecovery.ui.dialog.ContactDeletedRecoverDialog;

/**
 * Restores the contacts of a contact recover dialog one by one (kind 2: from a backup, kind 3:
 * deleted ones), reporting progress after each; the dialog finishes when all are done.
 */
public final class ScanRunnable implements Runnable {
    public final BaseProgressDialog dialog;
    public final int kind;

    public ScanRunnable(BaseProgressDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList items;
        int total;
        if (kind == 2) {
            ContactBackupRecoverDialog d = (ContactBackupRecoverDialog) dialog;
            items = d.items;
            total = d.total;
            // Reset so that the counter ends as the number of contacts merged in this run.
            d.counter = 0;
        } else {
            ContactDeletedRecoverDialog d = (ContactDeletedRecoverDialog) dialog;
            items = d.items;
            total = d.total;
            d.counter = 0;
        }
        int index = 0;
        for (Object item : items) {
            if (dialog.isDismissed) {
                return;
            }
            ContactModel contact = (ContactModel) item;
            if (ContactSyncUtils.mergeContactDetails(contact.getName(), contact.getMobileNumbers(), contact.getEmails())) {
                if (kind == 2) {
                    ((ContactBackupRecoverDialog) dialog).counter++;
                } else {
                    ((ContactDeletedRecoverDialog) dialog).counter++;
                }
            }
            // Pause scaled by total before each progress message. The index is 1-based, so with
            // total items the last message reports total of total.
            BaseProgressDialog.sleepForProgress(total);
            index++;
            dialog.sendProgressMessage(index, total);
        }
        // Reached only when no dismissal cut the loop short; a dismissed dialog returns without
        // this call.
        dialog.onTimeout();
    }
}
