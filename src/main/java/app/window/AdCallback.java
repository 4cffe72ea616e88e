package app.window;

import android.view.Window;
import android.view.WindowManager;

/** Window setup shared by the app's dialogs. */
public final class AdCallback {
    private AdCallback() {
    }

    // The dialog spans the screen width and dims what is behind it.
    public static void setupWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
