// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public final class ProgressController {
    public static void attach(Context context) {
    }
}
