// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.widget.ImageView;

public class AudioTaskHolder {
    public int respCode;
    public String adSize;

    public static void loadImage(Object image, ImageView view, Object listener) {
    }
}
