/*
 * Finishes the recovered-media notification that AppNotifier.showMediaRecovered prepares, once its
 * image request ends. Both callbacks post the shared builder as id 401 through the notifier's
 * manager, and only a successful load adds the bitmap as the large icon.
 */
package app.melbenex.storage;

import android.content.Context;
import android.graphics.Bitmap;

import util.function.SwitchItem;
import androidx.core.content.ContextCompat;
import app.imageload.ImageRequestListener;
import app.notification.NotificationBuilder;

public final class NotificationImageListener implements ImageRequestListener {
    public final AppNotifier notifier;
    public final Context context;
    public final NotificationBuilder builder;

    public NotificationImageListener(AppNotifier appNotifier, Context context, NotificationBuilder builder) {
        this.notifier = appNotifier;
        this.context = context;
        this.builder = builder;
    }

    @Override
    public final void onLoaded(Object bitmap) {
        Bitmap bitmap2 = (Bitmap) bitmap;
        // Permission is checked here as well, since this runs after the load completes rather than
        // when the notification was prepared.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            NotificationBuilder builder = this.builder;
            // A recycled bitmap is skipped, but the notification is still posted without it.
            if (!bitmap2.isRecycled()) {
                builder.setLargeIcon(bitmap2);
            }
            notifier.getManager().show(401, builder.build());
        }
    }

    @Override
    public final void onFailed(SwitchItem switchItem) {
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        notifier.getManager().show(401, builder.build());
    }
}
