/*
 * Hides the soft keyboard when the user presses the search action in a text field, on one of four
 * screens chosen by the type given at construction. The target is cast to that screen's class, so
 * the type and the target must match or a ClassCastException follows.
 */
package app.selmevio;

import android.view.KeyEvent;
import android.widget.TextView;

import app.recovery.ui.ContactsFragment;
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;

import java.util.ArrayList;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int actionType;

    public final Object target;

    public EditorActionListener(Object obj, int type) {
        actionType = type;
        target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionType) {
            case 0:
                ArrayList arrayList = BackupListDetailActivity.savedContacts;
                // actionId 3 is EditorInfo.IME_ACTION_SEARCH; returning false leaves the event to
                // default handling.
                if (actionId == 3) {
                    ((BackupListDetailActivity) target).hideKeyboard();
                }
                return false;
            case 1:
                if (actionId == 3) {
                    ((BaseFileListActivity) target).hideKeyboard();
                }
                return false;
            case 2:
                ArrayList arrayList2 = ContactDeletedActivity.savedContacts;
                if (actionId == 3) {
                    ((ContactDeletedActivity) target).hideKeyboard();
                }
                return false;
            // Any type other than 0, 1 or 2 treats the target as a ContactsFragment.
            default:
                ContactsFragment current = ContactsFragment.instance;
                if (actionId == 3) {
                    ((ContactsFragment) target).hideKeyboard();
                }
                return false;
        }
    }
}
