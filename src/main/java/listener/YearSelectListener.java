/*
 * Copies each Long the observed value delivers into the dialog's totalSize and, when the dialog's
 * size view exists, shows it formatted by AppHelper; values of any other type, null included, are
 * ignored.
 */
package listener;

import androidx.lifecycle.Observer;

import ads2.AppHelper;
import app.dialogs.ProgressDialogBase;

/** Shows the size cleaned so far in a clean progress dialog. */
public final class YearSelectListener implements Observer<Object> {
    public final ProgressDialogBase dialog;

    public YearSelectListener(ProgressDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof Long)) {
            return;
        }
        long size = (Long) value;
        dialog.totalSize = size;
        if (dialog.sizeView != null) {
            dialog.sizeView.setText(AppHelper.formatFileSize(size));
        }
    }
}
