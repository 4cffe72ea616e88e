/*
 * Handles clicks on the limitation screen. Both branches do the same thing: close the activity,
 * then log a view event.
 */
package app.selmevio;

import android.view.View;

import app.analytics.AppConfig;
import app.analytics.EventLogger;
import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.ui.act.WaLimitationActivity;

public final class LimitationClickListener implements View.OnClickListener {
    public final int actionType;

    public final WaLimitationActivity activity;

    public LimitationClickListener(WaLimitationActivity waLimitationActivity, int type) {
        actionType = type;
        activity = waLimitationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                this.activity.finish();
                int index = AppConfig.index;
                String event = AppHelper.decodeText("", "");
                // The same decoded text is passed as both event arguments.
                EventLogger.logViewEvent(this.activity, event, event);
                return;
            }
            default: {
                this.activity.finish();
                int index = AppConfig.index;
                String event = AppHelper.decodeText("", "");
                EventLogger.logViewEvent(this.activity, event, event);
                return;
            }
        }
    }
}
