/*
 * Reacts to the selection switch by having the activity refresh its selection state, then logs the
 * checked state. That logged state is read back from activity.selectSwitch rather than taken from
 * the callback argument.
 */
package app.activity.actions;

import android.widget.CompoundButton;

import app.analytics.EventLogger;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;

/**
 * Listener for the selection switch toggle.
 */
public final class CleanSimilarMediaCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CleanSimilarMediaActivity activity;

    public CleanSimilarMediaCheckListener(CleanSimilarMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int requestCode = CleanSimilarMediaActivity.REQUEST_CODE;
        CleanSimilarMediaActivity activity = this.activity;

        // Selection state is refreshed before the switch is read and logged.
        activity.updateSelectionState();

        boolean isChecked2 = activity.selectSwitch.isChecked();
        EventLogger.logToggleState(activity, isChecked2);
    }
}
