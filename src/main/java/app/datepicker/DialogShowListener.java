package app.datepicker;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final DateWheelDialog dialog;

    public DialogShowListener(DateWheelDialog findRubbishDialog) {
        this.dialog = findRubbishDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DateWheelDialog dateWheelDialog = dialog;
        int i = (dateWheelDialog.pickerMode != 1) ? 2131951819 : 2131952418;
        dateWheelDialog.titleView.setText(i);
    }
}
