/*
 * Shows a short toast and does nothing when the context or the message is null.
 */
package app.notice;

import android.content.Context;
import android.widget.Toast;

/** Shows a short message to the user. */
public final class NoticeUtils {
    private NoticeUtils() {
    }

    public static void showMessage(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        // Any exception from making or showing the toast is printed and swallowed.
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
