/*
 * Click handler for the test time config screen. Every mode applies the screen's settings and
 * closes it; mode 0 also opens MainActivity before finishing.
 */
package app.ads.callbacks;

import android.content.Intent;
import android.view.View;

import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.debugmodule.TestTimeConfigActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final TestTimeConfigActivity activity;

    public ActivityClickListener(TestTimeConfigActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // In both branches the settings are applied before finish(). Mode 0 starts MainActivity
        // from the still-running activity; any other mode only closes it.
        switch (this.mode) {
            case 0:
                TestTimeConfigActivity activity = this.activity;
                TestTimeConfigActivity.applySettings(activity);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            default:
                TestTimeConfigActivity activity2 = this.activity;
                TestTimeConfigActivity.applySettings(activity2);
                activity2.finish();
                return;
        }
    }
}
