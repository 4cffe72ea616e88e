package tasks;

import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;

/** Kind 10: after a restore of deleted contacts, the list is read again when any were restored. */
public final class DelayedTask implements Runnable {
    public final ContactDeletedActivity activity;
    public final int count;
    public final int kind;

    public DelayedTask(ContactDeletedActivity activity, int count, int kind) {
        this.activity = activity;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 10 || AppHelper.isActivityGone(activity)) {
            return;
        }
        if (count > 0) {
            activity.loadContacts();
        }
    }
}
