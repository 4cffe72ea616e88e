// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.view.View;

public final class ImageResolver {
    private ImageResolver() {
    }

    public static int resolve(int color) {
        return color;
    }

    public static void setViewTag(View view, String tag) {
        view.setContentDescription(tag);
    }
}
