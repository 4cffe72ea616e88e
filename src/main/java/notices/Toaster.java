/*
 * Shows a notice as a toast, and does nothing without a context.
 */
package notices;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {
    private Toaster() {}

    // alerts stay longer on screen
    public static void show(Context context, NoticeType type, String text) {
        if (context == null) return;
        // Every kind other than ALERT gets the short duration.
        Toast.makeText(context, text, type == NoticeType.ALERT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
