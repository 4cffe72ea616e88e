// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class ActionHandler {
    public Object action;
    public Object url;

    public void handle(FeaturedItem item, Context context) {
    }
}
