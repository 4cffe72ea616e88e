package compat;

import android.os.Build;
import android.view.WindowManager;

public final class DisplayCutoutHelper {
    private DisplayCutoutHelper() {}

    // lets the window draw into the short edges of a display cutout
    public static void applyCutoutMode(WindowManager.LayoutParams params) {
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
