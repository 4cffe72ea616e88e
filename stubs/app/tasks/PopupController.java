// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class PopupController {
    public void performAction(Object item, Object extra, int code, Context context) {
    }

    public void performSecondaryAction(Object item, Context context) {
    }
}
