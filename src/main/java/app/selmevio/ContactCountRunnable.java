/*
 * Builds and shows a toast that says how many contacts are selected out of a total, for the backup
 * detail screen. It does nothing once the activity is gone. For each part of the message it picks
 * either the singular string resource or the counted one, then highlights the digits before
 * showing the toast.
 */
package app.selmevio;

import melbenex.photosrecovery.allrecovery.R;
import android.text.SpannableString;

import ads2.AppHelper;
import ads2.ServiceAction;
import app.util.CodecStringBuilder;
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity;

import java.util.ArrayList;

public final class ContactCountRunnable implements Runnable {
    public final BackupListDetailActivity activity;
    public final int selectedCount;
    public final int totalCount;

    public ContactCountRunnable(BackupListDetailActivity backupListDetailActivity, int selectedCount, int totalCount) {
        this.activity = backupListDetailActivity;
        this.selectedCount = selectedCount;
        this.totalCount = totalCount;
    }

    @Override
    public final void run() {
        ArrayList arrayList = BackupListDetailActivity.savedContacts;
        if (!AppHelper.isActivityGone(this.activity)) {
            int selected = this.selectedCount;
            int total = this.totalCount;
            String message;
            // There are three cases. With none selected, only the total is shown. With all
            // selected, an all-selected phrase is placed before the selected count. Otherwise the
            // unselected remainder is shown, followed by the selected count. For example, 2
            // selected out of 5 gives a remainder of 3, so the total string with 3 comes first and
            // the selected string with 2 follows.
            if (selected == 0) {
                message = total == 1 ? this.activity.getString(R.string.contacts_total_single) : this.activity.getString(R.string.contacts_total, String.valueOf(total));
            } else if (selected == total) {
                message = CodecStringBuilder.of(this.activity.getString(R.string.contacts_all_selected))
                        .append(selected == 1 ? this.activity.getString(R.string.contacts_selected_single) : this.activity.getString(R.string.contacts_selected, String.valueOf(selected)))
                        .toString();
            } else {
                int remaining = total - selected;
                message = CodecStringBuilder.of(remaining == 1 ? this.activity.getString(R.string.contacts_total_single) : this.activity.getString(R.string.contacts_total, String.valueOf(remaining)))
                        .append(selected == 1 ? this.activity.getString(R.string.contacts_selected_single) : this.activity.getString(R.string.contacts_selected, String.valueOf(selected)))
                        .toString();
            }
            // Digits in the final message are highlighted before it is passed to the toast.
            SpannableString text = AppHelper.highlightDigits(message);
            this.activity.getResources().getDimensionPixelSize(R.dimen.contact_bar_height);
            AppHelper.showIconToast(this.activity, ServiceAction.DEFAULT, text);
        }
    }
}
