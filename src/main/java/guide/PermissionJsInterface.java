package guide;

import android.app.Activity;

/** Bridge object the guide page sees as "Permission". */
public final class PermissionJsInterface {
    public final Activity activity;

    public PermissionJsInterface(Activity activity) {
        this.activity = activity;
    }
}
