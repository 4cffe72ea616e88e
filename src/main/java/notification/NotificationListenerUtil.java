package notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the app's notification listener (the chat recorder) is allowed. */
public final class NotificationListenerUtil {
    public final Context context;

    public NotificationListenerUtil(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
