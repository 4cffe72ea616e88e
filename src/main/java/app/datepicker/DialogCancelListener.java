/*
 * Cancel listener that routes a dialog cancel by type. Type 0 reports the DateWheelDialog's picker
 * mode to its ResultCallback. Every other type forwards the cancel to the DialogFragment's own
 * onCancel.
 */
package app.datepicker;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import ads2.Logger2;
import ads2.AppHelper;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object target;

    public DialogCancelListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                Logger2.log(AppHelper.decodeText("", ""),
                        AppHelper.decodeText("", ""));
                DateWheelDialog dateWheelDialog = (DateWheelDialog) this.target;
                ResultCallback resultCallback = dateWheelDialog.listener;
                // With no callback registered, the cancel is only logged.
                if (resultCallback != null) {
                    resultCallback.onStatusChanged(dateWheelDialog.pickerMode);
                    return;
                }
                return;
            default:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                Dialog dialog = dialogFragment.getDialog();
                // A null dialog means nothing is forwarded to the fragment.
                if (dialog != null) {
                    dialogFragment.onCancel(dialog);
                    return;
                }
                return;
        }
    }
}
