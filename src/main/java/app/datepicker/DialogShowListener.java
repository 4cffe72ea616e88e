/*
 * Sets the date dialog's title when it appears: picker mode 1 shows the end-date label, and every
 * other mode shows the start-date label.
 */
package app.datepicker;

import melbenex.photosrecovery.allrecovery.R;
import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final DateWheelDialog dialog;

    public DialogShowListener(DateWheelDialog findRubbishDialog) {
        this.dialog = findRubbishDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DateWheelDialog dateWheelDialog = dialog;
        int i = (dateWheelDialog.pickerMode != 1) ? R.string.date_picker_start : R.string.date_picker_end;
        dateWheelDialog.titleView.setText(i);
    }
}
