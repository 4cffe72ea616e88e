/*
 * Opened from a recall notification, it reads a notification type from the launch intent and logs
 * the analytics event that matches that type. It then opens the splash screen when the region
 * check passes and the app is either freshly launched or has no tracked activities. Otherwise it
 * posts a NotificationTask on the main thread 100 ms later, choosing the task variant by whether
 * the activity stack is empty.
 */
package melbenex.photosrecovery.allrecovery.activity;

import app.activity.actions.NotificationTask;
import app.analytics.EventLogger;
import app.analytics.FeatureGate;
import ads2.AppHelper;
import app.recall.RecallNotifier;
import app.ui.support.ActivityTracker;

import ads2.SessionState;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import melbenex.photosrecovery.allrecovery.SplashActivity;

public final class NotificationRecallActivity extends Activity {

    public static final int TYPE_NONE = 0;

    public final void startSplash() {
        Intent splashIntent = new Intent(this, SplashActivity.class);
        splashIntent.setAction(AppHelper.decodeText("", ""));
        splashIntent.addCategory(AppHelper.decodeText("", ""));
        startActivity(splashIntent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The value stays null when there is no intent, so no event is logged; a missing extra
        // gives TYPE_NONE (0).
        Integer notifyType = null;
        if (intent != null) {
            notifyType = intent.getIntExtra(
                    AppHelper.decodeText("", ""), TYPE_NONE);
        }
        int reasonMain = RecallNotifier.REASON_MAIN;
        // At most one event is logged, because the first matching constant ends the chain.
        if (notifyType != null && notifyType == reasonMain) {
            EventLogger.logTextEvent(this,
                    AppHelper.decodeText("", ""));
        } else if (notifyType != null && notifyType == RecallNotifier.NOTIFY_TYPE_SCAN_PRE) {
            EventLogger.logTextEvent(this,
                    AppHelper.decodeText("", ""));
        } else if (notifyType != null && notifyType == RecallNotifier.NOTIFY_TYPE_SCAN_OTHER) {
            EventLogger.logTextEvent(this,
                    AppHelper.decodeText("", ""));
        } else if (notifyType != null && notifyType == RecallNotifier.NOTIFY_TYPE_RESULT) {
            EventLogger.logTextEvent(this,
                    AppHelper.decodeText("", ""));
        }
        // The splash route returns early, so no NotificationTask is posted in that case.
        if (FeatureGate.isRegionAllowedForActivity(this)) {
            if (SessionState.isFreshLaunch(this)
                    || ActivityTracker.isStackEmpty()) {
                startSplash();
                return;
            }
        }
        // Variant 1 runs when no activity is tracked and variant 0 when others are open; the
        // posted task runs only after onCreate has returned.
        if (ActivityTracker.isStackEmpty()) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new NotificationTask(this, 1), 100L);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new NotificationTask(this, 0), 100L);
        }
    }
}
