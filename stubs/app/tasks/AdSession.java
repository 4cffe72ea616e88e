// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.app.Activity;

public class AdSession {
    public boolean isClosed;

    public void show(Activity activity) {
    }

    public Object url;
    public Object callback;
}
