// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class PresenterHelper {
    public boolean isBlocked() {
        return false;
    }

    public void open(Context context) {
    }
}
