// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class AdController {
    public Object listener;

    public void load(Object request, Context context, LoadTask task) {
    }
}
