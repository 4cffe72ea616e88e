package app.listener;

import android.text.TextUtils;

import app.adapter.WheelArrayAdapter;
import app.datepicker.DateWheelDialog;
import wheelevents.WheelSelectionListener;

/** Year wheel of the date picker: keeps the chosen year, then refills the month wheel. */
public final class YearSelectListener implements WheelSelectionListener {
    public final Object host;

    public YearSelectListener(Object host) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(int pos) {
        DateWheelDialog dialog = (DateWheelDialog) host;
        String value = (String) ((WheelArrayAdapter) dialog.yearWheel.getAdapter()).getItem(pos);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        dialog.selectedCalendar.set(1, Integer.parseInt(value));
        dialog.updateMonthWheel(0L, true);
    }

    /** An ad response could not be used; the ad is then not shown. */
    public void onError(String error) {
        android.util.Log.w("AdResponse", error);
    }

    public void reportError(app.tasks.ErrorType type) {
        onError(type.name());
    }
}
