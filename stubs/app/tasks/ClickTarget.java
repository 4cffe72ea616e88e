// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class ClickTarget {
    public boolean isDisabled() {
        return true;
    }

    public void perform(Context context) {
    }
}
