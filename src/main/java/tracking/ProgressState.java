package tracking;

import androidx.appcompat.app.AppCompatActivity;

import ads2.AppHelper;
import app.dialog.PercentDialog;
import app.filelist.Dispatcher;
import app.popup.DatePickListener;

/** The main page's storage progress: how far, out of how much, and the dialog that shows it. */
public class ProgressState implements DatePickListener {
    public float progress;
    public int total;
    public PercentDialog dialog;

    @Override
    public boolean isActive() {
        return AppHelper.isAnyDialogShowing(dialog);
    }

    /** Shows the progress dialog while the work runs; once done, or when it closes, the next popup follows. */
    @Override
    public void show(AppCompatActivity activity, Dispatcher dispatcher) {
        if (progress >= total) {
            dispatcher.current = null;
            dispatcher.dispatchNext(activity);
            return;
        }
        dialog = new PercentDialog(activity, total, progress);
        dialog.setOnDismissListener(d -> {
            dispatcher.current = null;
            dispatcher.dispatchNext(activity);
        });
        AppHelper.showDialogSafely(activity, dialog);
    }
}
