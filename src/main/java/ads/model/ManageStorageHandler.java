/*
 * Polls the all-files access state every 200 ms for as long as message 10 keeps being posted. Once
 * access is granted, it stops polling and starts the intent from
 * PermissionActivity.createSettingsIntent, marked with a boolean extra. The target activity is
 * held weakly: if it has been collected, the message is dropped and polling ends.
 */
package ads.model;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import ads2.AppHelper;

public final class ManageStorageHandler extends Handler {
    /**
     * Name of the boolean extra set to true on the intent started after access is granted.
     */
    public static final String returnFromSettingsExtra = AppHelper.decodeText("", "");
    public final PermissionActivity activity;
    /**
     * A raw WeakReference, so get() is cast to PermissionActivity on each message.
     */
    public final WeakReference activityRef;

    public ManageStorageHandler(PermissionActivity activity, PermissionActivity target) {
        this.activity = activity;
        this.activityRef = new WeakReference(target);
    }

    // Polls until all-files access is granted, then brings the activity back to the front
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        PermissionActivity target;
        if ((target = (PermissionActivity) this.activityRef.get()) != null) {
            if (message.what == 10) {
                // Below API 30 the message is ignored and not reposted, so polling only runs on
                // API 30 and above.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        // Clears every pending poll so that no further check runs after success.
                        removeCallbacksAndMessages(null);
                        Intent intent = activity.createSettingsIntent();
                        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which removes activities
                        // that sit above the target in the task.
                        intent.addFlags(67108864);
                        intent.putExtra(returnFromSettingsExtra, true);
                        target.startActivity(intent);
                    } else {
                        // Access is not granted yet, so the check runs again in 200 ms.
                        sendEmptyMessageDelayed(10, 200L);
                    }
                }
            }

        }
    }
}
