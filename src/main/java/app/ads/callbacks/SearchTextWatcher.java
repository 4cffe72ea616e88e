/*
 * A TextWatcher that does all its work after the text has changed, choosing its reaction by mode
 * and casting target to the matching screen or item. Mode 0 copies the text into a StringItem.
 * Modes 1, 2, 3 and 5 run a search filter on non-empty text and restore the full list when the
 * text is empty. Mode 4 drives a four-digit PIN entry, and every other mode tells a FeedbackPage
 * that its input changed. beforeTextChanged and onTextChanged return without doing anything in
 * every mode.
 */
package app.ads.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.media.adapter.FileListAdapter;
import app.selmevio.BaseFileListActivity;
import app.recovery.ui.ContactsFragment;
import app.task.BackgroundTask;
import feedback.FeedbackPage;
import melbenex.photosrecovery.allrecovery.activity.VaultPinActivity;
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * Picks the branch in afterTextChanged and so decides what type target must have. Only mode 0
     * catches an exception from the cast.
     */
    public final int mode;
    public final Object target;

    public SearchTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void beforeItemTextChanged(int start, int count, int after, CharSequence text) {
    }

    private final void beforeBackupSearchChanged(int start, int count, int after, CharSequence text) {
    }

    private final void beforeFileSearchChanged(int start, int count, int after, CharSequence text) {
    }

    private final void beforeContactSearchChanged(int start, int count, int after, CharSequence text) {
    }

    private final void beforePinChanged(int start, int count, int after, CharSequence text) {
    }

    private final void beforeContactListSearchChanged(int start, int count, int after, CharSequence text) {
    }

    private final void beforeFeedbackChanged(int start, int count, int after, CharSequence text) {
    }

    private final void onItemTextChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onBackupSearchChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onFileSearchChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onContactSearchChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onPinChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onContactListSearchChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onFeedbackChanged(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                // Any exception while copying the text is swallowed, and the item keeps its
                // previous text.
                try {
                    String text = editable.toString();
                    ((StringItem) this.target).text = text;
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                // Empty text sends message 10 to the activity's handler instead of filtering.
                // Non-empty text goes through searchFilter.
                boolean isEmpty = TextUtils.isEmpty(editable);
                BackupListDetailActivity backupListDetailActivity = (BackupListDetailActivity) this.target;
                if (isEmpty) {
                    backupListDetailActivity.handler.sendEmptyMessage(10);
                    return;
                } else {
                    backupListDetailActivity.searchFilter.filter(editable.toString());
                    return;
                }
            case 2:
                boolean isEmpty2 = TextUtils.isEmpty(editable);
                BaseFileListActivity baseFileListActivity = (BaseFileListActivity) this.target;
                if (!isEmpty2) {
                    baseFileListActivity.actionListener.filter(editable.toString());
                    return;
                } else {
                    // When the text is empty, the adapter reloads the full item list in the
                    // background using the activity's page size.
                    app.list.BaseDateAdapter fileListAdapter = baseFileListActivity.adapter;
                    ArrayList arrayList = baseFileListActivity.items;
                    fileListAdapter.executeInBackground(baseFileListActivity.pageSize, arrayList);
                    return;
                }
            case 3:
                boolean isEmpty3 = TextUtils.isEmpty(editable);
                ContactDeletedActivity contactDeletedActivity = (ContactDeletedActivity) this.target;
                if (isEmpty3) {
                    // Empty text puts the full contact list back, with false as the second
                    // argument. Otherwise the text is passed to the filter.
                    contactDeletedActivity.adapter.setItems(contactDeletedActivity.contacts, false);
                    return;
                } else {
                    contactDeletedActivity.searchFilter.filter(editable.toString());
                    return;
                }
            case 4:
                // A null editable is treated as empty text, so the dots are drawn for zero digits.
                String pin = editable != null ? editable.toString() : "";
                VaultPinActivity vaultPinActivity = (VaultPinActivity) this.target;
                // While input is locked, every change is ignored, including the dot display.
                if (vaultPinActivity.inputLocked) {
                    return;
                }
                View view = vaultPinActivity.descriptionView;
                if (view != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so the description hides and the
                    // subtitle appears as soon as typing starts.
                    view.setVisibility(8);
                }
                View view2 = vaultPinActivity.subtitleView;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                vaultPinActivity.renderPinDots(pin);
                // The check is scheduled only at exactly four characters. "123" only redraws the
                // dots; "1234" posts a BackgroundTask of kind 7 to run 300 ms later. Nothing is
                // posted if the input view is null.
                if (pin.length() != 4) {
                    return;
                }
                View view3 = vaultPinActivity.pinInput;
                if (view3 != null) {
                    view3.postDelayed(new BackgroundTask(vaultPinActivity, 7), 300L);
                    return;
                }
                return;
            case 5:
                boolean isEmpty4 = TextUtils.isEmpty(editable);
                ContactsFragment contactsFragment = (ContactsFragment) this.target;
                if (isEmpty4) {
                    // Same split as mode 1, but the message goes to the fragment's UI handler and
                    // the filter comes from getSearchFilter().
                    contactsFragment.uiHandler.sendEmptyMessage(10);
                    return;
                } else {
                    contactsFragment.getSearchFilter().filter(editable.toString());
                    return;
                }
            default:
                ((FeedbackPage) this.target).onInputChanged();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Every mode returns at once, so all reactions happen only in afterTextChanged.
        switch (this.mode) {
            case 2:
                return;
            case 5:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 2:
                return;
            case 5:
                return;
            default:
                return;
        }
    }
}
