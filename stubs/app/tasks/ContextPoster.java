// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class ContextPoster {
    public void post(Context context, String url, String body, Object callback) {
    }
}
