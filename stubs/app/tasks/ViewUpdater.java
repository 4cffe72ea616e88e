// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.view.View;

public class ViewUpdater {
    public Object pending;

    public void update(View root) {
    }

    public void clear() {
    }
}
