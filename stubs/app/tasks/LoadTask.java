// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class LoadTask {
    public LoadTask(AdController controller, Object request, Context context, int kind) {
    }
}
