package app.delegate;

import android.view.View;

import app.filelist.FileItem;
import app.filelist.PopupHost;
import app.selmevio.BaseMediaListActivity;
import app.ui.SelectionListener;
import com.android.lib.libbase.zjuibase.SelectableItem;
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity;

/** Holds a page for its helpers (guide step two, junk result list); for the backup detail list it is the selection listener; for the date picker the month wheel's listener; for a media list its grid size filter. */
public final class MultiDelegate implements SelectionListener, wheelevents.WheelSelectionListener, PopupHost {
    public final Object target;

    public MultiDelegate(Object target) {
        this.target = target;
    }

    @Override
    public void onItemRemoved(SelectableItem item) {
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        if (target instanceof BackupListDetailActivity) {
            BackupListDetailActivity activity = (BackupListDetailActivity) target;
            if (isEmpty) {
                activity.showEmptyState();
            } else {
                activity.showContent();
            }
        }
    }

    @Override
    public void onSelectionCleared() {
    }

    @Override
    public void onHasSelectionChanged(boolean hasSelection) {
        if (target instanceof BackupListDetailActivity) {
            BackupListDetailActivity activity = (BackupListDetailActivity) target;
            activity.cancelButton.setEnabled(activity.getSelectedContacts().size() > 0);
            activity.cancelButton.setVisibility(activity.getContacts().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onAllSelectedChanged(boolean isAllSelected) {
        if (target instanceof BackupListDetailActivity) {
            ((BackupListDetailActivity) target).searchButton.setSelected(isAllSelected);
        }
    }

    /** The helper this delegate forwards to, such as the tag holder of an animated view. */
    public Object delegate;

    // Month wheel of the date picker: keeps the chosen month, then refills the day wheel.
    @Override
    public void onItemSelected(int pos) {
        app.datepicker.DateWheelDialog dialog = (app.datepicker.DateWheelDialog) target;
        String value = (String) ((app.adapter.WheelArrayAdapter) dialog.monthWheel.getAdapter()).getItem(pos);
        if (android.text.TextUtils.isEmpty(value)) {
            return;
        }
        dialog.selectedCalendar.set(java.util.Calendar.MONTH, Integer.parseInt(value) - 1);
        app.datepicker.DateWheelDialog.updateDayWheel(dialog, 0L);
    }

    // Grid size filter of a media list: 301 large, 302 medium, 303 small give 2, 3 or 4 columns.
    @Override
    public void onOptionSelected(int itemType, FileItem item) {
        BaseMediaListActivity.applyColumns((BaseMediaListActivity) target, item.type - 299);
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void show() {
    }
}
