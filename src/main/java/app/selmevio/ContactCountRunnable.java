package app.selmevio;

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
            if (selected == 0) {
                message = total == 1 ? this.activity.getString(2131952283) : this.activity.getString(2131952285, String.valueOf(total));
            } else if (selected == total) {
                message = CodecStringBuilder.of(this.activity.getString(2131952282))
                        .append(selected == 1 ? this.activity.getString(2131952245) : this.activity.getString(2131952246, String.valueOf(selected)))
                        .toString();
            } else {
                int remaining = total - selected;
                message = CodecStringBuilder.of(remaining == 1 ? this.activity.getString(2131952283) : this.activity.getString(2131952285, String.valueOf(remaining)))
                        .append(selected == 1 ? this.activity.getString(2131952245) : this.activity.getString(2131952246, String.valueOf(selected)))
                        .toString();
            }
            SpannableString text = AppHelper.highlightDigits(message);
            this.activity.getResources().getDimensionPixelSize(2131165535);
            AppHelper.showIconToast(this.activity, ServiceAction.DEFAULT, text);
        }
    }
}
